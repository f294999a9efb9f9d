package app.game;

// A value reader that returns the speed from a light node's stats, or 0 when there are none
public final class FloatValueReader3 extends Singletons {
    public FloatValueReader3() {}

    @Override
    public final float sample(Node3 actor) {
        // The actor must be a LightNode and non-null stats must be BaseStats, or the casts throw.
        TransformListener stats = ((LightNode) actor).transformListener;
        float result;
        if (stats == null) {
            result = 0.0F;
        } else {
            result = ((BaseStats) stats).speed;
        }
        return result;
    }
}
