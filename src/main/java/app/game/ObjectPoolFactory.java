/*
 * A pool subclass whose newObject returns a fresh ParticleState each time it is called.
 */
package app.game;

public final class ObjectPoolFactory extends ObjectPool2 {
    @Override
    public final Object newObject() {
        return new ParticleState();
    }
}
