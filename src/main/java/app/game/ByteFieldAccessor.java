/*
 * Exposes one eight-bit channel of the owner's colour, picked by shift, as a 0 to 255 value, read
 * from color and written through setColor.
 */
package app.game;

/** One byte of a ColorSelector's ARGB colour as a 0..255 value (TWL's ColorSelector.ByteModel). */
public final class ByteFieldAccessor implements ScoreSource {
    public final ColorSelector owner;
    public final int shift;
    public Runnable[] callbacks;

    public ByteFieldAccessor(ColorSelector owner, int shift) {
        this.owner = owner;
        this.shift = shift;
    }

    @Override
    public final int getValue() {
        // Example: shift 8 on 0x11223344 gives 0x33; the mask drops the sign bits that shift 24
        // carries in.
        return (this.owner.color >> this.shift) & 255;
    }

    @Override
    public final int getLimit() {
        return 0;
    }

    @Override
    public final int getScore() {
        return 255;
    }

    @Override
    public final void setValue(int value) {
        // Clears only this channel's eight bits before ORing in the value, so the other channels
        // keep theirs.
        this.owner.setColor((this.owner.color & ~(255 << this.shift)) | (value << this.shift));
    }

    @Override
    public final void postNow(Runnable callback) {
        // Appends to the callback array; postDeferred removes the callback again.
        this.callbacks = ListenerArrays.appendElement(this.callbacks, callback, Runnable.class);
    }

    @Override
    public final void postDeferred(Runnable callback) {
        this.callbacks = ListenerArrays.removeElement(this.callbacks, callback);
    }
}
