/*
 * Samples a node by returning its transform listener's maxHealth, read as BaseStats, or 0 when no
 * listener is set.
 */
package app.game;

public final class OffsetFunction extends Singletons {
    @Override
    public float sample(Node3 actor) {
        TransformListener listener;
        float value;
        if((listener = ((LightNode) actor).transformListener) == null)
        value = 0.0F;
        else
        value = ((BaseStats) listener).maxHealth;
        return value;
    }
}
