/*
 * Builds sprite and tile textures and tile-map arrays from GbaRom sources and keeps one shared
 * instance through getInstance. loadFiles walks the sources in order and switches on each one's
 * format. Format 0 fills tileSlots, both frame arrays, tileSetSlot and the two map arrays. Format
 * 1 fills loaderSlot, tileMap, spriteSlots and spriteFrames. Offsets come from each source's
 * directory by ChunkKeys, and the map and header reads advance the buffer's position. Callers read
 * the results from the public fields or the frame getters after loading.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteSheetLoader {
    public static SpriteSheetLoader instance;
    public PixmapTexture loaderSlot;
    public PixmapTexture[] tileSlots;
    public PixmapTexture tileSetSlot;
    public byte[][][] primaryMaps;
    public byte[][][] secondaryMaps;
    public byte[][] tileMap;
    public CachedTexture[] leftFrames;
    public CachedTexture[] rightFrames;
    public PixmapTexture[] spriteSlots;
    public CachedTexture[] spriteFrames;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static SpriteSheetLoader getInstance() {
        if ((null) == (SpriteSheetLoader.instance)) {
            SpriteSheetLoader.instance = new SpriteSheetLoader();
        }

        return SpriteSheetLoader.instance;
    }

    /**
     * A later source overwrites fields set by an earlier one of the same format, while sources of
     * different formats fill separate fields, so passing one of each fills both sets. Null entries
     * are skipped, and formats other than 0 and 1 change nothing.
     */
    public final void loadFiles(GbaRom... sources) {
        GbaRom[] sourceList = sources;
        int sourceCount = sources.length;

        for (int sourceIndex = 0; (sourceIndex) < (sourceCount); ++sourceIndex) {
            GbaRom b = sourceList[sourceIndex];
            if ((b) != (null)) {
                switch (b.getFormat()) {
                    case 0:
                        ByteBuffer bb = b.getBuffer();
                        int unitFile = b.directory.offsetOf(ChunkKeys.UNIT_FILE);
                        int slotId = b.directory.offsetOf(ChunkKeys.SLOT_ID);
                        int unitSize = b.directory.offsetOf(ChunkKeys.UNIT_SIZE);
                        int unitSizeB = b.directory.offsetOf(ChunkKeys.UNIT_SIZE_B);
                        int unitSizeC = b.directory.offsetOf(ChunkKeys.UNIT_SIZE_C);
                        int unitSizeD = b.directory.offsetOf(ChunkKeys.UNIT_SIZE_D);
                        // The four unit-size offsets are kept in key order, and each TileSource
                        // gets the whole array plus its own index i, so slot 2 sees the same
                        // offsets as slot 0 but picks entry 2.
                        int[] types = new int[]{unitSize, unitSizeB, unitSizeC, unitSizeD};
                        this.tileSlots = new PixmapTexture[types.length];

                        for (int i = 0; (i) < (this.tileSlots.length); ++i) {
                            this.tileSlots[i] = new PixmapTexture(new TileSource(b, unitFile, types, i, slotId));
                        }

                        // Both left frames cut this one texture; the third argument steps by 16
                        // per frame, giving 0 and 16, each 16 by 16.
                        PixmapTexture frameSlot = new PixmapTexture(new LeftSpriteSource(b));
                        this.leftFrames = new CachedTexture[2];

                        for (int leftAnimFrame = 0; (leftAnimFrame) < (this.leftFrames.length); ++leftAnimFrame) {
                            this.leftFrames[leftAnimFrame] = new CachedTexture(frameSlot, 0, leftAnimFrame * 16, 16, 16);
                        }

                        this.tileSetSlot = new PixmapTexture(new TileSetDecoder(b));
                        // frameSlot is reassigned only after the left frames hold their reference,
                        // so the left and right arrays keep separate textures.
                        frameSlot = new PixmapTexture(new PayloadSource(b));
                        this.rightFrames = new CachedTexture[2];

                        for (int leftAnimFrame = 0; (leftAnimFrame) < (this.rightFrames.length); ++leftAnimFrame) {
                            this.rightFrames[leftAnimFrame] = new CachedTexture(frameSlot, 0, leftAnimFrame * 16, 16, 16);
                        }

                        // Each of the 4 layers has a 15 by 22 primary block and a 15 by 22
                        // secondary block, read back to back from the TILE_MAP offset: 660 bytes
                        // per layer, 2640 in all.
                        this.primaryMaps = new byte[4][15][22];
                        this.secondaryMaps = new byte[4][15][22];
                        bb.position(b.directory.offsetOf(ChunkKeys.TILE_MAP));

                        // a byte of 197 marks an empty cell
                        int mapRow;
                        for (int layer = 0; (layer) < (4); ++layer) {
                            for (mapRow = 0; (mapRow) < (15); ++mapRow) {
                                for (int i = 0; (i) < (22); ++i) {
                                    byte primaryValue;
                                    // The byte is masked with 255 because Java bytes are signed;
                                    // 197 is stored as -59, so comparing the raw byte with 197
                                    // would never match. Empty cells are stored as 0.
                                    if (((primaryValue = bb.get()) & 255) == 197) {
                                        primaryValue = 0;
                                    }

                                    this.primaryMaps[layer][mapRow][i] = primaryValue;
                                }
                            }

                            // A layer's secondary block follows its primary block directly, so the
                            // buffer alternates primary and secondary per layer.
                            for (mapRow = 0; (mapRow) < (15); ++mapRow) {
                                for (int i = 0; (i) < (22); ++i) {
                                    byte secondaryValue;
                                    if (((secondaryValue = bb.get()) & 255) == 197) {
                                        secondaryValue = 0;
                                    }

                                    this.secondaryMaps[layer][mapRow][i] = secondaryValue;
                                }
                            }
                        }
                        break;
                    case 1:
                        ByteBuffer buffer = b.getBuffer();
                        this.loaderSlot = new PixmapTexture(new BufferedLoaderTask(b));
                        // The format-1 map is a single 15 by 28 grid read row by row, 420 bytes.
                        this.tileMap = new byte[15][28];
                        buffer.position(b.directory.offsetOf(ChunkKeys.TILE_MAP));

                        // a byte of 213 marks an empty cell
                        for (int tileIdx = 0; (tileIdx) < (15); ++tileIdx) {
                            for (int tileRow = 0; (tileRow) < (28); ++tileRow) {
                                byte cBase;
                                // Here an empty cell becomes -1 rather than 0, so it stays
                                // distinct from a stored 0.
                                if (((cBase = buffer.get()) & 255) == 213) {
                                    cBase = -1;
                                }

                                this.tileMap[tileIdx][tileRow] = cBase;
                            }
                        }

                        // each stored offset carries a flag bit (0x08000000) that is masked off
                        buffer.position(b.directory.offsetOf(ChunkKeys.SPRITE_HEADER));
                        // Header ints are read in order, with unused ones discarded: the four
                        // offsets sit at bytes 8, 20, 24 and 32 from the header start.
                        buffer.getInt();
                        buffer.getInt();
                        int[] offsets = new int[4];
                        offsets[0] = buffer.getInt() & -134217729;
                        buffer.getInt();
                        buffer.getInt();
                        offsets[1] = buffer.getInt() & -134217729;
                        offsets[2] = buffer.getInt() & -134217729;
                        buffer.getInt();
                        offsets[3] = buffer.getInt() & -134217729;
                        // After nine ints the position is 36 bytes in; the 12-byte skip puts the
                        // palette offset at byte 48, and the later 40-byte skip puts the data
                        // offset at byte 92.
                        buffer.position(buffer.position() + 12);
                        int paletteOffset = buffer.getInt() & -134217729;
                        buffer.position(buffer.position() + 40);
                        int dataOffset = buffer.getInt() & -134217729;

                        // All four sprite textures get the same palette, offset array and data
                        // offset and differ only in the source class given to each.
                        this.spriteSlots = new PixmapTexture[]{new PixmapTexture(new SpriteJob(b, paletteOffset, offsets, dataOffset)), new PixmapTexture(new TextureSource(b, paletteOffset, offsets, dataOffset)), new PixmapTexture(new SpriteFactory3(b, paletteOffset, offsets, dataOffset)), new PixmapTexture(new TextureLoader2(b, paletteOffset, offsets, dataOffset))};
                        // Each sprite frame cuts a 96 by 48 region of the first sprite texture, at
                        // second coordinates 0, 48, 72 and 96.
                        this.spriteFrames = new CachedTexture[]{new CachedTexture(spriteSlots[0], 0, 0, 96, 48), new CachedTexture(spriteSlots[0], 0, 48, 96, 48), new CachedTexture(spriteSlots[0], 0, 72, 96, 48), new CachedTexture(spriteSlots[0], 0, 96, 96, 48)};
                        // In the animation header the animation, overlay and pixel offsets sit at
                        // bytes 0, 8 and 16, and after the 12-byte skip the shared offset sits at
                        // byte 32.
                        buffer.position(b.directory.offsetOf(ChunkKeys.ANIM_HEADER));
                        int animDataOffset = buffer.getInt() & -134217729;
                        buffer.getInt();
                        int overlayOffset = buffer.getInt() & -134217729;
                        buffer.getInt();
                        int pixelOffset = buffer.getInt() & -134217729;
                        buffer.position(buffer.position() + 12);
                        int sharedOffset = buffer.getInt() & -134217729;
                        new PixmapTexture(new TileImageSource(b, animDataOffset, sharedOffset));
                        new PixmapTexture(new TileImageSource(b, overlayOffset, sharedOffset));
                        new PixmapTexture(new PixelDataSource(b, pixelOffset, sharedOffset));
                }
            }
        }

    }

    /**
     * Returns the frames built from the last format-0 source, or null if loadFiles has not read
     * one yet.
     */
    public final CachedTexture[] getLeftSprites() {
        return this.leftFrames;
    }

    /**
     * Same rule as getLeftSprites, for the frames cut from the PayloadSource texture.
     */
    public final CachedTexture[] getRightSprites() {
        return this.rightFrames;
    }
}
