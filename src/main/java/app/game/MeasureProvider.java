/*
 * Samples scaleY for SizedValue actors, height for other actors, and 0 for null.
 */
package app.game;

public final class MeasureProvider extends Singletons {
    @Override
    public final float sample(Node3 actor) {
        return actor instanceof SizedValue ?
                ((SizedValue)actor).getScaleY() :
                (actor == null ? 0.0F : actor.height);
    }
}
