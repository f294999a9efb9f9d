/*
 * Builds a Bitmap by decoding tiles from the GBA ROM wrapper. The output goes into a duplicate of
 * the ROM's buffer. Three values read through context.handler at fixed addresses supply the chunk
 * source, the map and the map size, and 12 is added to the map size.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferedLoaderTask extends ActionProviderHolder {
   public final GbaRom context;

   public BufferedLoaderTask(GbaRom context) {
      this.context = context;
   }

   @Override
   public Bitmap createProvider() {
      ByteBuffer destination = this.context.duplicateBuffer();
      return TileMapDecoder.decodeTilesWith(
         this.context,
         new TileDecoder3(
            this.context.handler.read(Constants.CHUNK_ADDR),
            233,
            1,
            2,
            destination
         ),
         this.context.handler.read(Constants.MAP_ADDR),
         this.context.handler.read(Constants.MAP_SIZE_ADDR) + 12,
         512,
         160,
         2,
         null
      );
   }
}
