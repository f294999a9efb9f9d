/*
 * Holds a slot's type, level, flags and item array with plain getters and no checks.
 */
package app.game;

public final class ItemSlot3 {
    public byte type;
    public byte level;
    public byte flags;
    public LabeledItem[] items;

    public ItemSlot3(byte type, byte level, byte flags, LabeledItem[] items) {
        this.type = type;
        this.level = level;
        this.flags = flags;
        this.items = items;
    }

    public final byte getType() {
        return this.type;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final byte getFlags() {
        return this.flags;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this slot.
     */
    public final LabeledItem[] getItems() {
        return this.items;
    }
}
