package app.game;

/**
 * The value can change after construction, but the tag is fixed.
 */
public final class TimedValue2 {
    public float value;
    public final Object tag;

    public TimedValue2(float value, Object tag) {
        this.value = value;
        this.tag = tag;
    }
}
