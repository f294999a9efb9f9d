package app.game;

/**
 * Puts the parts of a character's worn-part map (ShortByteMap.forEachEntry: palette, part id) over
 * the look its select button shows: each part in the body slot that holds it, with its palette.
 */
public final class SlotRecorder {
    public final CharacterSelectScreen screen;

    public SlotRecorder(CharacterSelectScreen screen) {
        this.screen = screen;
    }

    /** @return true to go on with the next entry */
    public final boolean recordSlot(byte palette, short partId) {
        for (BodySlot slot : BodySlot.ALL) {
            if (slot.hasPart(partId)) {
                this.screen.statIds[slot.index] = partId;
                this.screen.flags[slot.index] = palette;
            }
        }
        return true;
    }
}
