package app.game;

/**
 * Wraps a simple float value.
 */
public final class FloatValue extends Singletons {

    /** The constant float value stored by this wrapper node. */
    public final float value;

    /**
     * Create a new wrapper node for a static float value.
     *
     * @param value the constant float value.
     */
    public FloatValue(float value) {
        // The value is final, so it cannot change after construction.
        this.value = value;
    }

    /**
     * Evaluate and return the constant float value.
     *
     * @param actor the owning Actor, unused.
     * @return the constant float value.
     */
    @Override
    public final float sample(Node3 actor) {
        // The actor is ignored, so every actor, including null, gets the same value.
        return value;
    }

    /**
     * Return the float value as a string.
     *
     * @return the string representation of the value.
     */
    @Override
    public final String toString() {
        // Large values print in exponent form, such as "1.0E10".
        return Float.toString(value);
    }
}
