/*
 * Builds a 512x112 RGBA bitmap from ROM tile data. It reads a palette and decodes a 256x112 tile
 * image, then widens that image to 512 pixels. In double-wide mode the image is drawn twice side
 * by side; otherwise the right half is filled by repeating the last 16-pixel column of the image.
 * The intermediate tile bitmap is disposed before the result is returned.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PackedTextureLoader extends ActionProviderHolder {
    public final GbaRom textureSource;
    public final int textureId;
    public final int srcX;
    public final int srcY;
    public final int frameCount;
    public final boolean doubleWide;

    public PackedTextureLoader(GbaRom textureSource, int textureId, int srcX, int srcY, int frameCount, boolean doubleWide) {
        this.textureSource = textureSource;
        this.textureId = textureId;
        this.srcX = srcX;
        this.srcY = srcY;
        this.frameCount = frameCount;
        this.doubleWide = doubleWide;
    }

   @Override
   public final Bitmap createProvider() {
      GbaRom rom = this.textureSource;
      int id = this.textureId;
      int x = this.srcX;
      int y = this.srcY;
      int frames = this.frameCount;
      boolean wide = this.doubleWide;
      ByteBuffer romBuffer = rom.duplicateBuffer();
      // Palette bytes are read at srcY from a duplicate of the ROM buffer and interpreted in
      // little-endian order.
      ColorPalette palette = new ColorPalette(1, frames * 32, ByteBuffer.wrap(StringUtil4.readBytes(y, romBuffer)).order(ByteOrder.LITTLE_ENDIAN));
      Bitmap tiles = TileMapDecoder.decodeTilesWith(rom, new TileDecoder3(id, 1, 1, 1, romBuffer), x, y, 256, 112, 1, palette);
      if (wide) {
         Bitmap result;
         (result = new Bitmap(512, 112, Format.RGBA8888)).drawPixmap(tiles, 0, 0);
         result.drawPixmap(tiles, 256, 0);
         tiles.dispose();
         return result;
      } else {
         Bitmap result = new Bitmap(512, 112, Format.RGBA8888);
         result.drawPixmap(tiles, 0, 0);

         // repeat the last 16-pixel column across the right half
         for(x = 0; x < 16; ++x) {
            // The source column covers x 240 to 255. Copy k lands at 256 + 16k, so copy 15 ends at
            // pixel 511 and the right half is filled exactly.
            result.pixmap.drawPixmap(tiles.pixmap, 240, 0, 256 + x * 16, 0, 16, 112);
         }

         tiles.dispose();
         return result;
      }
   }
}
