/*
 * Renders one pass of a tile into a new RGBA8888 bitmap, using the palette bank from context entry
 * 2 and the sample data from entry 27.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class TileRenderTask extends ActionProviderHolder {
   public final PendingState2 context;
   public final SpriteRenderer renderer;
   public final int pass;

   public TileRenderTask(PendingState2 context, SpriteRenderer renderer, int pass) {
      this.context = context;
      this.renderer = renderer;
      this.pass = pass;
   }

   @Override
   public Bitmap createProvider() {
      PaletteTexture paletteBank = new PaletteTexture((FileSection)this.context.entries.get(2));
      SampleLoader timeOfDayPalette = new SampleLoader((FileSection)this.context.entries.get(27), false);
      // Both sources are read before drawing, since drawCachedTile uses their contents.
      paletteBank.readTexture();
      timeOfDayPalette.readHeader();
      Vec2 tileSize = new Vec2();
      Vec2 tileOffset = new Vec2();
      // getBounds fills the size and offset for this pass; the bitmap takes the truncated size and
      // drawing uses the offset.
      this.renderer.getBounds(this.pass, tileSize, tileOffset);
      Bitmap pixmap = new Bitmap((int)tileSize.x, (int)tileSize.y, Format.RGBA8888);
      this.renderer.drawCachedTile(this.pass, timeOfDayPalette, paletteBank, pixmap, tileOffset, null);
      // The renderer's cache is cleared once the bitmap has been drawn.
      this.renderer.clearCache();
      return pixmap;
   }
}
