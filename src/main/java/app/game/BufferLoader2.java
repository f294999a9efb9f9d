/*
 * Builds a pixmap from the ROM. It duplicates the source buffer, gets a palette from the texture
 * cache using the PALETTE chunk, decodes the TILES chunk with that buffer, and renders the result
 * with the palette.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferLoader2 extends ActionProviderHolder {
   public final GbaRom source;

   public BufferLoader2( GbaRom source ) {
      this.source = source;
   }

   @Override
   public final Bitmap createProvider() {
      ByteBuffer buffer = this.source.duplicateBuffer();
      ColorPalette palette = TextureCache.INSTANCE.getOrCreateBuffer(1, this.source.handler.getChunk(ChunkKeys.PALETTE), buffer, (byte)0);
      TileDecoder3 decoder = new TileDecoder3( this.source.handler.getChunk(ChunkKeys.TILES), 16, 2, 1, buffer );
      return decoder.toPixmap( palette );
   }
}
