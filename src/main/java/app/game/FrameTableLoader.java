/*
 * Fills a shared 43 by 9 table of textures from every ROM whose save flag is 1. A lookup entry
 * gives two pointer lists: one leads to five palette indexes per slot, the other to nine sprite
 * records per slot. Each frame then gets a PixmapTexture over a ModelTask, built from the sprite's
 * offset, a value derived from its size, the ROM and a ColorPalette from SkillRegistry. Frames
 * whose palette is null are left as they were.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * reads frame tables from ROM data and builds a texture for each of the
 * 9 frames of the 43 entries, with a palette chosen per pair of frames.
 */
public final class FrameTableLoader {
    /**
     * Shared instance; callers read the frames array after loadFrameTables has filled it in place.
     */
    public static FrameTableLoader INSTANCE = new FrameTableLoader();

    public PixmapTexture[][] frames = new PixmapTexture[43][9];

    /**
     * Null ROMs and ROMs whose save flag is not 1 are skipped; a later ROM that qualifies
     * overwrites the textures written for an earlier one.
     */
    public final void loadFrameTables(GbaRom... sources) {
        GbaRom[] roms = sources;
        for (int i = 0; i < sources.length; i++) {
            GbaRom rom;
            if ((rom = roms[i]) != null && rom.getSaveFlag() == 1) {
                // Two independent copies: entryBuffer walks a list of pointers while
                // frameTableBuffer jumps to each target, so neither loses its place.
                ByteBuffer entryBuffer = rom.duplicateBuffer();
                ByteBuffer frameTableBuffer = rom.duplicateBuffer();
                entryBuffer.position(rom.handler.lookup(Constants.frameTableKey));
                // The first int of the entry is skipped; only the two pointers after it are used.
                entryBuffer.getInt();
                // Both pointers, like every pointer read below, are masked with 0xF7FFFFFF before
                // being used as buffer positions.
                int frameTableOffset = entryBuffer.getInt() & 0xF7FFFFFF;
                int paletteTableRef = entryBuffer.getInt() & 0xF7FFFFFF;
                // A slot whose palette pointer fails FlaggedId.hasFlag keeps palette index 0 for
                // all five entries.
                byte[][] paletteMap = new byte[43][5];
                entryBuffer.position(paletteTableRef);
                for (int slot = 0; slot < 43; slot++) {
                    int pointer;
                    if (FlaggedId.hasFlag(pointer = entryBuffer.getInt())) {
                        frameTableBuffer.position(pointer & 0xF7FFFFFF);
                        for (int k = 0; k < 5; k++) {
                            // The stored byte is incremented by one before being kept as a palette
                            // index.
                            paletteMap[slot][k] = (byte)(frameTableBuffer.get() + 1);
                        }
                    }
                }
                entryBuffer.position(frameTableOffset);
                for (int slot = 0; slot < 43; slot++) {
                    int pointer;
                    if (FlaggedId.hasFlag(pointer = entryBuffer.getInt())) {
                        frameTableBuffer.position(pointer & 0xF7FFFFFF);
                        int[] spriteOffsets = new int[9];
                        int[] spriteSizes = new int[9];
                        for (int frame = 0; frame < 9; frame++) {
                            spriteOffsets[frame] = frameTableBuffer.getInt() & 0xF7FFFFFF;
                            // Each frame record takes 8 bytes: an int offset, an unsigned 16-bit
                            // size, then 16 bits that are read and discarded.
                            spriteSizes[frame] = frameTableBuffer.getShort() & 0xFFFF;
                            frameTableBuffer.getShort();
                        }
                        for (int frame = 0; frame < 9; frame++) {
                            SkillRegistry registry = SkillRegistry.instance;
                            byte saveFlag = rom.getSaveFlag();
                            // (frame + 1) / 2 maps the nine frames onto the five palette entries:
                            // frame 0 uses entry 0, frames 1–2 use 1, 3–4 use 2, 5–6 use 3 and 7–8
                            // use 4.
                            byte paletteIdx = paletteMap[slot][(frame + 1) / 2];
                            ColorPalette palette;
                            // The palette array comes from SkillRegistry's slotMap, keyed by this
                            // ROM's save flag; a null palette means no texture is built for this
                            // frame.
                            if ((palette = ((ColorPalette[]) registry.slotMap.getValue(saveFlag))[paletteIdx]) != null) {
                                int spriteOffset = spriteOffsets[frame];
                                // The integer divisions amount to size / 64: a size of 2048 gives
                                // 32, and any size below 64 gives 0.
                                int widthParam = spriteSizes[frame] / 2 / 8 / 4;
                                this.frames[slot][frame] = new PixmapTexture(new ModelTask(spriteOffset, widthParam, rom, palette));
                            }
                        }
                    }
                }
            }
        }
    }
}
