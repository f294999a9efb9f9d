package app.game;

/** A size given as width and height, with flags and a scale (SizedTexture). */
public class SizeSpec {
    public final float width;
    public final float height;
    public final int flags;
    public final float scale;

    public SizeSpec(final float width, final float height, final int flags, final float scale) {
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.scale = scale;
    }
}
