/*
 * Renders a 256 by 168 RGBA8888 bitmap from two tile layers decoded from the source's file
 * sections, with the second layer drawn over the first at the origin.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class ThumbnailRenderer2 extends ActionProviderHolder {
   public final PendingState2 source;

   public ThumbnailRenderer2(PendingState2 source) {
      this.source = source;
   }

   @Override
   public final Bitmap createProvider() {
      Bitmap result = new Bitmap(256, 168, Format.RGBA8888);
      PaletteTexture palette = new PaletteTexture((FileSection)this.source.entries.get(0));
      SampleLoader samples = new SampleLoader((FileSection)this.source.entries.get(7), false);
      TileDecoder decoder = new TileDecoder((FileSection)this.source.entries.get(16));
      // The palette is read once and used by both decodes. Each loader's header read and each
      // decoder load run before decode.
      palette.readTexture();
      samples.readHeader();
      decoder.load();
      Bitmap layer = decoder.decode(palette, samples);
      result.drawPixmap(layer, 0, 0);
      // Each intermediate layer is disposed after it is drawn; the returned bitmap is left to the
      // caller.
      layer.dispose();
      samples = new SampleLoader((FileSection)this.source.entries.get(5), false);
      decoder = new TileDecoder((FileSection)this.source.entries.get(17));
      samples.readHeader();
      decoder.load();
      Bitmap overlay = decoder.decode(palette, samples);
      result.drawPixmap(overlay, 0, 0);
      overlay.dispose();
      return result;
   }
}
