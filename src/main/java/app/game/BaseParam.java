package app.game;

import java.nio.ByteBuffer;

/**
 * A hitbox of a map's collision layer, read from the map data by a subclass: where it lies
 * (base, alt and scaled values, or offset, size and length when enabled), how far it reaches
 * (scale, multiplier), the walking direction it imposes (kind, -1 for none) and its trigger state.
 */
public abstract class BaseParam {

    public short index;
    public byte kind;
    public byte state;
    public boolean enabled;
    public short offset;
    public short size;
    public short length;
    public short baseValue;
    public short scaledValue;
    public short altValue;
    public short scale;
    public short multiplier;

    public BaseParam(short index, ByteBuffer data) {
        this.index = index;
    }

    /** The direction code as stored is the direction the hitbox walks a unit in. */
    public static byte mapCode(byte code) {
        return code;
    }

    /** Puts the hitbox back on the middle of the tile it lies on: its position stored again in whole tiles. */
    public void update() {
        this.setBaseValue(this.getBaseValue());
        this.setAltValue(this.getAltValue());
    }

    public abstract short getBaseValue();

    public abstract void setBaseValue(short value);

    public abstract short getAltValue();

    public abstract void setAltValue(short value);

    public abstract float getScaledValue();

    public abstract void setScaledValue(float value);
}
