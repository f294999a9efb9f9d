/*
 * Renders one sprite of the source archive into a new RGBA bitmap: the palette and sample data are
 * read first, the renderer supplies the sprite's size and offset, draws it into the bitmap, and
 * then has its cache cleared.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;

public final class ThumbnailRenderer extends ActionProviderHolder {
   public final PendingState2 source;
   public final SpriteRenderer renderer;
   public final int index;

   public ThumbnailRenderer(PendingState2 source, SpriteRenderer renderer, int index) {
      this.source = source;
      this.renderer = renderer;
      this.index = index;
   }

   @Override
   public final Bitmap createProvider() {
      // Palette from entry 0 (as ThumbnailRenderer2 reads this archive), graphics from entry 11 beside the cells in 12.
      PaletteTexture palette = new PaletteTexture((FileSection)this.source.entries.get(0));
      SampleLoader samples = new SampleLoader((FileSection)this.source.entries.get(11), false);
      palette.readTexture();
      samples.readHeader();
      Vec2 size = new Vec2();
      Vec2 offset = new Vec2();
      // getBounds fills size and offset in place; the bitmap takes size, truncated to whole
      // pixels.
      this.renderer.getBounds(this.index, size, offset);
      Bitmap pixmap = new Bitmap((int)size.x, (int)size.y, Format.RGBA8888);
      this.renderer.drawCachedTile(this.index, samples, palette, pixmap, offset, null);
      // The cache is cleared only after drawing, once the bitmap holds the result.
      this.renderer.clearCache();
      return pixmap;
   }
}
