/*
 * newObject hands the pool a newly built Transform.
 */
package app.game;

public final class TransformFactory extends ObjectPool2 {

    @Override
    public final Object newObject() {
        return new Transform();
    }

}
