/*
 * Holds a material's cube-map descriptor under the registered environmentCubemap bit. The
 * constructor rejects a type without that bit. next() copies the type and descriptor into a new
 * instance.
 */
package app.game;

/**
 * The environment cube map a material reflects, as the texture it binds.
 */
public final class TextureSetting extends BitFlag {
    public static final long TYPE = register("environmentCubemap");

    public final RenderSortKey descriptor;

    public TextureSetting(long type, RenderSortKey descriptor) {
        super(type);
        // A type mask lacking the TYPE bit throws, even if other flags are set.
        if ((type & TYPE) == 0L) {
            throw new GameRuntimeException("Invalid type specified");
        }
        this.descriptor = descriptor;
    }

    @Override
    public final BitFlag next() {
        return new TextureSetting(this.type, this.descriptor);
    }

    @Override
    public final int compareTo(Object o) {
        BitFlag other = (BitFlag) o;
        // Compares type only, so two settings whose descriptors differ compare as equal.
        return Long.compare(this.type, other.type);
    }
}
