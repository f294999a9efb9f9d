package app.game;

/**
 * A texture attribute: which texture a material samples for one purpose (diffuse, specular,
 * bump...), how, and the UV offset and scale of the region it uses.
 */
public final class ContextKey extends BitFlag {
    public static final long DIFFUSE_TEXTURE = register("diffuseTexture");
    public static final long SPECULAR_TEXTURE = register("specularTexture");
    public static final long BUMP_TEXTURE = register("bumpTexture");
    public static final long NORMAL_TEXTURE = register("normalTexture");
    public static final long AMBIENT_TEXTURE = register("ambientTexture");
    public static final long EMISSIVE_TEXTURE = register("emissiveTexture");
    public static final long REFLECTION_TEXTURE = register("reflectionTexture");
    /**
     * The texture that one bind setter and one UV setter read under this name: specular, the one
     * kind that has neither setter under its own name.
     */
    public static final long KEY = SPECULAR_TEXTURE;
    /**
     * Textures that setters read under names that do not say which kind they are. Each is its own
     * kind; no model loader gives a material one, so their setters stay unused.
     */
    public static final long SORT_KEY = register("sortTexture");
    public static final long TEXTURE = register("texture");
    public static final long ITEM_KEY = register("itemTexture");
    public static final long ALTERNATE_KEY = register("alternateTexture");
    public static final long MASK = DIFFUSE_TEXTURE | SPECULAR_TEXTURE | BUMP_TEXTURE | NORMAL_TEXTURE | AMBIENT_TEXTURE | EMISSIVE_TEXTURE | REFLECTION_TEXTURE
            | SORT_KEY | TEXTURE | ITEM_KEY | ALTERNATE_KEY;

    public final RenderSortKey sortKey;
    public float offsetU = 0.0F;
    public float offsetV = 0.0F;
    public float scaleU = 1.0F;
    public float scaleV = 1.0F;

    public ContextKey(long type) {
        super(type);
        if ((type & MASK) == 0L) {
            throw new GameRuntimeException("Invalid type specified");
        }
        this.sortKey = new RenderSortKey();
    }

    public ContextKey(long type, RenderSortKey sortKey, float offsetU, float offsetV, float scaleU, float scaleV) {
        this(type);
        this.sortKey.copyFrom(sortKey);
        this.offsetU = offsetU;
        this.offsetV = offsetV;
        this.scaleU = scaleU;
        this.scaleV = scaleV;
    }

    public ContextKey(long type, TextureRegion region) {
        this(type);
        setRegion(region);
    }

    /** Samples the region's texture, with the UV transform that selects the region. */
    public void setRegion(TextureRegion region) {
        this.sortKey.texture = region.texture;
        this.offsetU = region.u;
        this.offsetV = region.v;
        this.scaleU = region.u2 - this.offsetU;
        this.scaleV = region.v2 - this.offsetV;
    }

    @Override
    public BitFlag next() {
        return new ContextKey(this.type, this.sortKey, this.offsetU, this.offsetV, this.scaleU, this.scaleV);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 991 * result + this.sortKey.hashCode();
        result = 991 * result + Float.floatToRawIntBits(this.offsetU);
        result = 991 * result + Float.floatToRawIntBits(this.offsetV);
        result = 991 * result + Float.floatToRawIntBits(this.scaleU);
        return 991 * result + Float.floatToRawIntBits(this.scaleV);
    }

    @Override
    public int compareTo(Object o) {
        BitFlag flag = (BitFlag) o;
        if (this.type != flag.type) {
            return this.type < flag.type ? -1 : 1;
        }
        ContextKey other = (ContextKey) flag;
        int c = this.sortKey.compareTo(other.sortKey);
        if (c != 0) {
            return c;
        }
        if (!MathUtil3.isEqual(this.scaleU, other.scaleU)) {
            return this.scaleU > other.scaleU ? 1 : -1;
        }
        if (!MathUtil3.isEqual(this.scaleV, other.scaleV)) {
            return this.scaleV > other.scaleV ? 1 : -1;
        }
        if (!MathUtil3.isEqual(this.offsetU, other.offsetU)) {
            return this.offsetU > other.offsetU ? 1 : -1;
        }
        if (!MathUtil3.isEqual(this.offsetV, other.offsetV)) {
            return this.offsetV > other.offsetV ? 1 : -1;
        }
        return 0;
    }
}
