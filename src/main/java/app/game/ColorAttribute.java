package app.game;

import com.badlogic.gdx.graphics.Color;

/** A colour attribute: a material's diffuse, specular, ambient, emissive or reflection colour, or the ambient light. */
public final class ColorAttribute extends BitFlag {
    public static final long DIFFUSE = register("diffuseColor");
    public static final long SPECULAR = register("specularColor");
    public static final long AMBIENT = register("ambientColor");
    public static final long EMISSIVE = register("emissiveColor");
    public static final long REFLECTION = register("reflectionColor");
    public static final long AMBIENT_TYPE = register("ambientLightColor");
    /** The colour one setter reads under this name: specular, the colour with no setter of its own. */
    public static final long TYPE = SPECULAR;
    /**
     * The dimmed colour a light model shows while its light is off (LightEmissiveModel). Nothing
     * says which material colour it is, so it is a kind of its own.
     */
    public static final long OFF_ID = register("offColor");
    public static final long MASK = DIFFUSE | SPECULAR | AMBIENT | EMISSIVE | REFLECTION | AMBIENT_TYPE | OFF_ID;

    public final Color color = new Color();

    public ColorAttribute(long type) {
        super(type);
        if ((type & MASK) == 0L) {
            throw new GameRuntimeException("Invalid type specified");
        }
    }

    public ColorAttribute(long type, Color color) {
        this(type);
        if (color != null) {
            this.color.set(color);
        }
    }

    public ColorAttribute(long type, float r, float g, float b, float a) {
        this(type);
        this.color.set(r, g, b, a);
    }

    @Override
    public BitFlag next() {
        return new ColorAttribute(this.type, this.color);
    }

    @Override
    public int hashCode() {
        return 953 * super.hashCode() + this.color.toIntBits();
    }

    @Override
    public int compareTo(Object o) {
        BitFlag other = (BitFlag) o;
        if (this.type != other.type) {
            return Long.compare(this.type, other.type);
        }
        return ((ColorAttribute) other).color.toIntBits() - this.color.toIntBits();
    }
}
