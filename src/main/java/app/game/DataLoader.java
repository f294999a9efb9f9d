/*
 * Builds texture folders of opaque-only PixmapTextures and stores them in the shared instance's
 * map under a byte key. parseNarcEntries reads each non-null ROM's palette table into an id-keyed
 * map, then wraps each picture entry with those palettes, keying the folder by the ROM's save
 * flag. loadPathArchive and loadTrainerGraphics load one archive file and wrap a fixed range of
 * its entries, under keys 2 and 3.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class DataLoader {

    public static DataLoader instance = new DataLoader();

    /**
     * Loaded entries keyed by slot.
     */
    public ByteObjectMap loader = new ByteObjectMap();

    /**
     * Loads narc entries.
     */
    public static void parseNarcEntries(GbaRom... narcs) {
        for (GbaRom narc : narcs) {
            if (narc != null) {
                narc.getSaveFlag();

                ResourcePair2 cachedEntry = new ResourcePair2();

                int pnames = narc.handler.getValue(ChunkKeys.PALETTE_TABLE);
                int pics   = narc.handler.getValue(ChunkKeys.PICTURE_TABLE);
                // Despite its name, this value is the number of picture entries read below.
                int pals   = narc.handler.getValue(ChunkKeys.PICTURE_COUNT);

                System.currentTimeMillis();

                ByteBuffer buf = narc.duplicateBuffer();
                HashMap<Short, ColorPalette> loadedPalettes = new HashMap<Short, ColorPalette>();

                buf.position(pnames);

                // Each palette entry carries the 0x08000000 flag on its length; an unflagged or empty entry ends the table.
                while (true) {
                    int L;
                    // With L = 0x08000040 the flag is set and the length is 64. With L = 0x40 the
                    // flag is clear, so the length is 0 and the loop stops. Math.max turns a
                    // negative difference, such as when L = 0x88000000, into 0.
                    int pnamesLen = (0x08000000 & (L = buf.getInt())) == 0 ? 0 : Math.max(L - 0x08000000, 0);

                    if (pnamesLen < 1) {
                        break;
                    }

                    short palId = buf.getShort();
                    buf.getShort();

                    // The palette is built before the duplicate check, so a repeated id's palette
                    // is made and then dropped.
                    ColorPalette pal = TextureCache.INSTANCE.getOrCreateBuffer(
                            1, pnamesLen, narc.duplicateBuffer(), (byte)0
                    );

                    // A repeated palette id ends the table and keeps the first palette stored
                    // under that id.
                    if (loadedPalettes.containsKey(palId)) {
                        break;
                    }

                    loadedPalettes.put(palId, pal);
                }

                buf.position(pics);

                for (int i = 0; i < pals; i++) {
                    // Only the 0x08000000 bit is cleared, so 0x08000100 gives 256. A value with
                    // the top bit set stays negative and ends the loop.
                    int nclrLen = 0xF7FFFFFF & buf.getInt();

                    if (nclrLen < 0 || nclrLen > buf.limit()) {
                        break;
                    }

                    // Picture entries store a skipped short before the mapping id, whereas palette
                    // entries put their id first.
                    buf.getShort();
                    short mappingId = buf.getShort();

                    PixmapTexture factory = new PixmapTexture(new TileSetFactory(
                            nclrLen, narc, loadedPalettes, mappingId
                    ));

                    factory.opaqueOnly = true;
                    cachedEntry.second.set(i, factory);
                }

                // The folder is stored even if the loops ended early.
                instance.loader.put(narc.getSaveFlag(), cachedEntry);
            }
        }
    }

    // ---- Utility ----

    public static int toUnsignedByte(int b) { return b & 0xFF; }

    /**
     * Loads path archive tiles.
     */
    public static void loadPathArchive(GameWorld map) {
        ResourcePair2 folder = new ResourcePair2();
        PendingState2 pathNamCompiler = new ModelLoader2().load(map, map.textTable.getFile("/a/0/7/2"));
        // The bound is inclusive, so tiles 0 through 94 are wrapped, 95 in all.
        for (int i = 0, l = 94; i <= l; i++) {
            PixmapTexture ref = new PixmapTexture(new TileRenderer(pathNamCompiler, i));
            ref.opaqueOnly = true;
            folder.second.set(i, ref);
        }

        instance.loader.put((byte)2, folder);
    }

    public static void loadTrainerGraphics(DsRom map) {
        ResourcePair2 folder = new ResourcePair2();
        PendingState2 pathNamCompiler = new ModelLoader2().load(map, map.textTable.getFile("/poketool/trgra/trfgra.narc"));
        
        // The bound is inclusive, so sprites 0 through 103 are wrapped, 104 in all.
        for (int i = 0, l = 103; i <= l; i++) {
            PixmapTexture ref = new PixmapTexture(new TrainerFrontSprite(pathNamCompiler, i));
            ref.opaqueOnly = true;
            folder.second.set(i, ref);
        }

        instance.loader.put((byte)3, folder);
    }
}
