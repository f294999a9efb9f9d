/*
 * Samples a float from a node. SizedValue nodes give their rotation, other nodes their height, and
 * null gives 0.
 */
package app.game;

public final class FloatValueReader extends Singletons {
    @Override
    public final float sample(Node3 actor) {
        if (actor instanceof SizedValue) {
            return ((SizedValue) actor).getRotation();
        }
        return actor == null ? 0.0f : actor.height;
    }
}
