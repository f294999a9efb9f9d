/*
 * Exposes one channel of a ColorSelector's hsl array, chosen by yOffset, as a value ranging from
 * zero to the selector model's value for that channel. Writes go straight into the shared hsl
 * array.
 */
package app.game;

public final class ChildRef extends RunnableListBase {

    public final int yOffset;
    public final ColorSelector parent;

    public ChildRef(ColorSelector parent, int yOffset) {
        this.parent = parent;
        this.yOffset = yOffset;
    }

    public final float getMinValue() {
        return 0;
    }

    public final float getMaxValue() {
        // The upper bound is read from the model on every call rather than cached.
        return this.parent.model.valueAt(this.yOffset);
    }

    public final float getValue() {
        return this.parent.hsl[this.yOffset];
    }

    /** Sets this channel of the selector's colour; its listeners run, then the selector's. */
    public final void setValue(float value) {
        this.parent.hsl[this.yOffset] = value;
        ListenerArrays.runAll(this.runnables);
        this.parent.notifyChanged();
    }
}
