package app.game;

import java.nio.ByteBuffer;

/**
 * The world cartridge's object definitions: one 48-byte ItemRecord3 a record, read in sequence
 * from one file. Trailing bytes short of a record are ignored.
 */
public final class SpriteSheetFrames extends SlotContainer {

    public SpriteSheetFrames(GameWorld world, FileSection section) {
        ByteBuffer buffer = section.readBuffer(false);
        this.slots = new ItemRecord3[section.length / 48];
        for (short i = 0; i < this.slots.length; i++) {
            this.slots[i] = new ItemRecord3(i, world, buffer);
        }
    }

    /** The live ItemRecord3[] array. */
    public final ObjectDefinition[] toArray() {
        return this.slots;
    }
}
