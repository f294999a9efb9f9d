package app.game;

/**
 * A character's looks: the stored look (state: kind0 the body, then per look slot the item id in
 * value0..value7 and its colour in kind1..kind8), the parts worn over it by body slot (overlays:
 * item id and colour in one PackedRef), the palettes made for the slots (effects, rebuilt on
 * demand) and a skill cooldown per slot.
 */
public final class Appearance {
    public byte color;
    public final PackedState state;
    public final PackedRef[] overlays = new PackedRef[BodySlot.ALL.length];
    public Palette[] effects = new Palette[BodySlot.ALL.length];
    public final SkillCooldown[] cooldowns = SkillCooldown.createAll();
    public final SkillCooldown[] parts = this.cooldowns;

    public Appearance(byte color, PackedState state, PackedRef[] refs) {
        this.color = color;
        this.state = state;
        for (PackedRef ref : refs) {
            this.overlays[ref.model.index] = ref;
        }
    }

    public final PackedState getPackedState() {
        return this.state;
    }

    public final PackedState getBody() {
        return this.state;
    }

    /** The item worn in the slot: the overlay's, else the stored look's; -1 for none. */
    public final short getSlotItem(BodySlot slot) {
        PackedRef overlay = this.overlays[slot.index];
        if (overlay != null) {
            return overlay.tileId;
        }
        return slot.sourceIndex == -1 ? (short) -1 : valueAt(this.state, slot.sourceIndex);
    }

    public final short getItemId(BodySlot slot) { return getSlotItem(slot); }
    public final short getSprite(BodySlot slot) { return getSlotItem(slot); }
    public final short getPartId(BodySlot slot) { return getSlotItem(slot); }
    public final short getPart(BodySlot slot) { return getSlotItem(slot); }

    /** The colour id of the slot's part: the overlay's, else the stored look's; 0 for a slot outside the look. */
    public final byte getColorId(BodySlot slot) {
        PackedRef overlay = this.overlays[slot.index];
        if (overlay != null) {
            return overlay.flags;
        }
        return slot.sourceIndex == -1 ? 0 : kindAt(this.state, slot.sourceIndex + 1);
    }

    public final Palette paletteFor(BodySlot slot) {
        Palette palette = this.effects[slot.index];
        if (palette == null) {
            palette = this.effects[slot.index] = Palette.fromId(getColorId(slot));
        }
        return palette;
    }

    public final Palette getPalette(BodySlot slot) { return paletteFor(slot); }

    /** The items worn now, by slot index. */
    public final short[] getItemIds() {
        short[] ids = new short[BodySlot.ALL.length];
        for (BodySlot slot : BodySlot.ALL) {
            ids[slot.index] = getSlotItem(slot);
        }
        return ids;
    }

    public final byte[] getColorIds() {
        byte[] ids = new byte[BodySlot.ALL.length];
        for (BodySlot slot : BodySlot.ALL) {
            ids[slot.index] = getColorId(slot);
        }
        return ids;
    }

    /** The stored look's items by slot index, without the overlays (-1 for a slot outside it). */
    public final short[] getSavedItemIds() {
        short[] ids = new short[BodySlot.ALL.length];
        for (BodySlot slot : BodySlot.ALL) {
            ids[slot.index] = slot.sourceIndex == -1 ? (short) -1 : valueAt(this.state, slot.sourceIndex);
        }
        return ids;
    }

    public final byte[] getSavedColorIds() {
        byte[] ids = new byte[BodySlot.ALL.length];
        for (BodySlot slot : BodySlot.ALL) {
            ids[slot.index] = slot.sourceIndex == -1 ? 0 : kindAt(this.state, slot.sourceIndex + 1);
        }
        return ids;
    }

    private static short valueAt(PackedState s, int i) {
        switch (i) {
            case 0: return s.value0;
            case 1: return s.value1;
            case 2: return s.value2;
            case 3: return s.value3;
            case 4: return s.value4;
            case 5: return s.value5;
            case 6: return s.value6;
            default: return s.value7;
        }
    }

    private static byte kindAt(PackedState s, int i) {
        switch (i) {
            case 0: return s.kind0;
            case 1: return s.kind1;
            case 2: return s.kind2;
            case 3: return s.kind3;
            case 4: return s.kind4;
            case 5: return s.kind5;
            case 6: return s.kind6;
            case 7: return s.kind7;
            default: return s.kind8;
        }
    }
}
