/*
 * Each createProvider call has the renderer draw a Bitmap from the stored loader and palette with
 * fixed arguments 6, 16, 16, 0; the palette is accepted as PaletteTexture but stored as ImageGrid.
 */
package app.game;

public final class ScreenLayoutBuilder extends ActionProviderHolder {
   public final SpriteRenderer renderer;
   public final SampleLoader levelData;
   public final ImageGrid palette;

   public ScreenLayoutBuilder(SpriteRenderer renderer, SampleLoader levelData, PaletteTexture palette) {
      this.renderer = renderer;
      this.levelData = levelData;
      this.palette = palette;
   }

   @Override
   public final Bitmap createProvider() {
      return this.renderer.drawSpriteAt(this.levelData, this.palette, 6, 16, 16, 0);
   }
}
