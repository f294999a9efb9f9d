package app.game;

/**
 * One level of the UI renderer's tint stack: the product of every tint pushed so far. A level
 * keeps the child it handed out last (tinted), so pushing to the same depth again allocates
 * nothing. setColor gives the sprite batch a colour times this level's tint.
 */
public final class ColorBatch {
    public final SpriteBatch target;
    public final ColorBatch parent;
    public ColorBatch tinted;
    public float red = 1.0F;
    public float green = 1.0F;
    public float blue = 1.0F;
    public float alpha = 1.0F;

    /** The untinted bottom of the stack, drawing into the batch. */
    public ColorBatch(SpriteBatch target) {
        this.target = target;
        this.parent = null;
    }

    /** A level above parent; its tint is set by the caller (see push). */
    public ColorBatch(ColorBatch parent) {
        this.target = parent.target;
        this.parent = parent;
    }

    /** Returns the level above this one, tinted by this level times (r, g, b, a). */
    public ColorBatch push(float r, float g, float b, float a) {
        if (this.tinted == null) {
            this.tinted = new ColorBatch(this);
        }
        ColorBatch next = this.tinted;
        next.red = this.red * r;
        next.green = this.green * g;
        next.blue = this.blue * b;
        next.alpha = this.alpha * a;
        return next;
    }

    /** Sets the batch colour to color times this level's tint. */
    public void setColor(Frame color) {
        this.target.setColor(this.red * color.getRedFloat(), this.green * color.getGreenFloat(), this.blue * color.getBlueFloat(),
                this.alpha * color.getAlphaFloat());
    }
}
