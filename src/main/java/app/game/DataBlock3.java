/*
 * Holds one data block in one of three shapes, chosen by the constructor: kind 1 carries a camera
 * template, flags, values and regions keyed by slot; kind 6 carries a level; and any other kind
 * carries only its kind byte.
 */
package app.game;

public final class DataBlock3 {

    public DataBlock3(Camera template, byte slotFlags, short[] values, Region[] regs, byte[] slots) {
        kind = 1;
        this.template = template;
        this.slotFlags = slotFlags;
        this.values = values;
        // Regions and slots are parallel arrays; a length mismatch throws.
        if (regs.length != slots.length) {
            throw new RuntimeException();
        }
        for (byte i = 0; i < regs.length; ++i) {
            byte slot;
            // Only slots 0 to 31 are accepted; anything outside throws before that region is
            // stored.
            if ((slot = slots[i]) < 0 || slot > 31) {
                throw new RuntimeException();
            }
            entries.put(slot, regs[i]);
        }
    }

    public DataBlock3(byte kind) {
        // Kinds 1 and 6 are reserved for the other two constructors, so asking for them here
        // throws.
        if (kind != 1 && kind != 6) {
            this.kind = kind;
        } else {
            throw new RuntimeException();
        }
    }

    public byte kind;
    public ByteValueMap entries = new ByteValueMap();
    public byte level;

    public DataBlock3(byte level, int variant) {
        // variant is not stored; only the level is kept.
        kind = 6;
        this.level = level;
    }

    public byte slotFlags;
    public Camera template;
    public short[] values;

}
