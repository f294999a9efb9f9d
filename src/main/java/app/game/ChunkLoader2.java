/*
 * Builds textures from each non-null ROM passed to loadChunks and stores them on the shared
 * singleton's maps or array. A ROM whose save flag is 1 gets four quadrant textures built from its
 * tile data, each wrapped at 0, 0, 16, 16. Any other ROM gets twenty entries read from its frame
 * table. Each entry fills the primary, layout and secondary maps under the same integer key.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class ChunkLoader2 {

  public static ChunkLoader2 INSTANCE = new ChunkLoader2();
  public HashMap primaryFrames = new HashMap();
  public HashMap secondaryFrames;
  public HashMap layouts;
  public CachedTexture[] banks;

  public ChunkLoader2() {
    new HashMap();
    secondaryFrames = new HashMap();
    layouts = new HashMap();
  }

  public final void loadChunks(GbaRom... roms) {
    for (GbaRom rom : roms) {
      if (rom != null) {
        ByteBuffer buffer = rom.duplicateBuffer();

        if (rom.getSaveFlag() == 1) {
          TileDecoder3 decoder = new TileDecoder3(rom.handler.offsetOf(Constants.TILE_DATA), 1, 8, 1, buffer);

          // The banks array is replaced for every ROM with flag 1, so only the last such ROM's
          // textures remain. Bank n is built from offset n*32, so bank 3 starts at 96.
          banks = new CachedTexture[4];
          for (int bank = 0; bank < banks.length; bank++) {
            QuadrantTextureBuilder builder = new QuadrantTextureBuilder(decoder, rom, bank * 32);
            banks[bank] = new CachedTexture(new PixmapTexture(builder), 0, 0, 16, 16);
          }
        } else {
          for (int i = 0; i < 20; i++) {
            // Table entries are 20 bytes each, five ints, so entry 3 starts 60 bytes past the
            // table offset.
            buffer.position(i * 20 + rom.handler.offsetOf(Constants.FRAME_TABLE));
            // each stored value has bit 27 cleared
            int addrA = buffer.getInt() & 0xf7ffffff;
            int addrB = buffer.getInt() & 0xf7ffffff;
            int addrC = buffer.getInt() & 0xf7ffffff;
            int addrD = buffer.getInt() & 0xf7ffffff;
            int pitch = buffer.getInt() & 0xf7ffffff;

            PixmapTexture texture = new PixmapTexture(new PackedTextureLoader(rom, addrA, addrB, pitch, 0, false));
            // All three maps are keyed by the loop index 0 to 19, so a later ROM overwrites the
            // keys an earlier one filled.
            primaryFrames.put(Integer.valueOf(i), texture);
            layouts.put(Integer.valueOf(i), new CachedTexture(texture, 240, 0, 272, 112));
            secondaryFrames.put(Integer.valueOf(i).intValue(), new PixmapTexture(new PackedTextureLoader(rom, addrC, addrD, pitch, 2, true)));
            new PixmapTexture(new PackedTextureLoader(rom, addrC, addrD, pitch, 2, true));
          }
        }
      }
    }
  }
}
