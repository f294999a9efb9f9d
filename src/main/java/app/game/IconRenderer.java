/*
 * Renders a 40×40 RGBA8888 icon of a character facing one orientation. createProvider loads a
 * palette texture and a sample header from two fixed entries of the shared world data and adjusts
 * the palette for the orientation. It then asks the SpriteRenderer for the draw offset and draws
 * one cached tile into a new bitmap.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class IconRenderer extends ActionProviderHolder {

  public final int orientation;

  public final PendingState2 world;
  public final SpriteRenderer renderer;

  public IconRenderer(int direction, SpriteRenderer characterRenderer, PendingState2 globalWorld) {
    world = globalWorld;
    orientation = direction;
    renderer = characterRenderer;
  }

  @Override
  public final Bitmap createProvider() {

    PaletteTexture spritePalette = new PaletteTexture((FileSection) world.entries.get(14));
    SampleLoader audioSource = new SampleLoader((FileSection) world.entries.get(33), false);
    spritePalette.readTexture();
    audioSource.readHeader();
    // Orientations 2 and 3 draw with cells rows 2 and 3 of this palette exchanged.
    if (orientation == 2 || orientation == 3) {
      Frame[] temp = spritePalette.cells[2];
      spritePalette.cells[2] = spritePalette.cells[3];
      spritePalette.cells[3] = temp;
    }

    Vec2 size = new Vec2(), off = new Vec2();
    // getBounds writes the draw offset into off, which the orientation shift below then adjusts.
    renderer.getBounds(orientation, size, off);

    // orientations above 3 are drawn 24 units higher
    if (orientation > 3) {
      off.y -= 24.0F;
    }
    final Bitmap iconBitmap = new Bitmap(40, 40, Format.RGBA8888);
    renderer.drawCachedTile(orientation, audioSource, spritePalette, iconBitmap, off, null);
    // clearCache is called after every icon is drawn.
    renderer.clearCache();
    return iconBitmap;
  }
}
