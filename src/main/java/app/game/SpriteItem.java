/*
 * Decodes one 16-by-16 tile image from ROM data at spriteIndex and colors it with a palette built
 * from spriteBuffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteItem extends ActionProviderHolder {
   public final GbaRom sourceData;
   public final int spriteIndex;
   public final ByteBuffer spriteBuffer;


   public SpriteItem(int index, GbaRom data, ByteBuffer provider) {
      this.sourceData = data;
      this.spriteIndex = index;
      this.spriteBuffer = provider;
   }

   @Override
   public final Bitmap createProvider() {
      // Each call decodes from a new buffer obtained through duplicateBuffer rather than a stored
      // one.
      ByteBuffer duplicateBuffer = this.sourceData.duplicateBuffer();
      TileDecoder3 tileDecoder = new TileDecoder3(this.spriteIndex, 16, 16, 1, duplicateBuffer);
      return tileDecoder.toPixmap(new ColorPalette(1, 288, this.spriteBuffer));
   }
}
