package app.game;

/**
 * A player as others see them: the name shown (label), the time last seen (size, in seconds), the
 * worn items (slots, by body slot) with their tints (buffer) and the tint mode (kind).
 * ItemHolder.copyFrom copies all of them.
 */
public class Slot {

    public String label = "";
    public int size;
    public short[] slots = new short[0];
    public byte[] buffer = new byte[0];
    public byte kind;

    public final byte getKind() {
        return this.kind;
    }
}
