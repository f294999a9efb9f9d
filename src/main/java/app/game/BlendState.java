/*
 * Describes one material's blending as a BitFlag whose type is the single bit registered for
 * "blended", so every instance shares that type and next copies all four fields.
 */
package app.game;

/** Blending of a material: whether it blends, the source and destination factors, and its opacity. */
public final class BlendState extends BitFlag {
    /**
     * Registered once when the class loads; register returns the existing bit if "blended" was
     * already registered.
     */
    public static final long BLENDED_KEY = register("blended");

    public boolean blendEnabled;
    public int sourceFunction;
    public int destFunction;
    public float alpha = 1.0F;

    public BlendState(boolean blended, int sourceFunction, int destFunction, float alpha) {
        super(BLENDED_KEY);
        this.blendEnabled = blended;
        this.sourceFunction = sourceFunction;
        this.destFunction = destFunction;
        this.alpha = alpha;
    }

    /** Blends with GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA. */
    public BlendState(float alpha) {
        this(true, 770, 771, alpha);
    }

    public BlendState(int sourceFunction, int destFunction, float alpha) {
        this(true, sourceFunction, destFunction, alpha);
    }

    @Override
    public BitFlag next() {
        return new BlendState(this.blendEnabled, this.sourceFunction, this.destFunction, this.alpha);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 947 * result + (this.blendEnabled ? 1 : 0);
        result = 947 * result + this.sourceFunction;
        result = 947 * result + this.destFunction;
        return 947 * result + Float.floatToRawIntBits(this.alpha);
    }

    /** Unblended before blended; then by factors; then higher opacity first. */
    @Override
    public int compareTo(Object o) {
        BitFlag flag = (BitFlag) o;
        if (this.type != flag.type) {
            // Attributes of different kinds are ordered by their type bit before any field is
            // compared.
            return Long.compare(this.type, flag.type);
        }
        BlendState other = (BlendState) flag;
        if (this.blendEnabled != other.blendEnabled) {
            return this.blendEnabled ? 1 : -1;
        }
        if (this.sourceFunction != other.sourceFunction) {
            // Differences of the GL factor constants: a source of 770 against 771 gives -1, so the
            // lower factor sorts first.
            return this.sourceFunction - other.sourceFunction;
        }
        if (this.destFunction != other.destFunction) {
            return this.destFunction - other.destFunction;
        }
        // Opacities that MathUtil3.isEqual counts as equal compare as 0; otherwise the higher
        // sorts first, so 0.8 against 0.5 gives -1.
        return MathUtil3.isEqual(this.alpha, other.alpha) ? 0 : this.alpha < other.alpha ? 1 : -1;
    }
}
