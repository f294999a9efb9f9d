/*
 * Decodes one tile-mapped image from a ROM on demand, using a decoder built from the stored width
 * over a duplicate of the ROM's buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ImageRenderAction extends ActionProviderHolder {
   public final GbaRom source;
   public final int width;
   public final int tileIndex;

   public ImageRenderAction(GbaRom source, int width, int tileIndex) {
      this.source = source;
      this.width = width;
      this.tileIndex = tileIndex;
   }

   @Override
   public final Bitmap createProvider() {
      ByteBuffer buffer = this.source.duplicateBuffer();
      TileDecoder3 decoder = new TileDecoder3(this.width, 1, 1, 1, buffer);
      // Reads from the ROM's IMAGE_MAP offset starting at tileIndex, passing the fixed values 256,
      // 160 and 1.
      return TileMapDecoder.decodeTilesWith(this.source, decoder, this.source.handler.offsetOf(Constants.IMAGE_MAP), this.tileIndex, 256, 160, 1, null);
   }
}
