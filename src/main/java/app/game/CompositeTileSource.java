/*
 * Makes a bitmap from two tileset entries. The top entry is read as a palette texture and turned
 * grayscale, the bottom entry is read as a sample header, and the renderer draws the two together.
 */
package app.game;

public final class CompositeTileSource extends ActionProviderHolder {
    public final PendingState2 tilesetList;
    public final short topTileId;
    public final short bottomTileId;
    public final SpriteRenderer renderer;

    public CompositeTileSource(PendingState2 tilesetList, short topTileId, short bottomTileId, SpriteRenderer renderer) {
        this.tilesetList = tilesetList;
        this.topTileId = topTileId;
        this.bottomTileId = bottomTileId;
        this.renderer = renderer;
    }

   @Override
   public final Bitmap createProvider() {
      PaletteTexture texture = new PaletteTexture((FileSection)this.tilesetList.entries.get(this.topTileId));
      PaletteTexture top = texture;
      texture.readTexture();
      top.toGrayscale();
      SampleLoader bottom;
      (bottom = new SampleLoader((FileSection)this.tilesetList.entries.get(this.bottomTileId), false)).readHeader();
      Bitmap drawn = this.renderer.drawSpriteAt(bottom, top, 0, 32, 32, 0);
      // The drawn bitmap is copied at (0,0) into a 24x24 bitmap of the same format, so anything
      // past 24 pixels in either direction is cut off. The drawing is then disposed, since only
      // the copy is returned.
      Bitmap result = new Bitmap(24, 24, drawn.getFormat());
      result.drawPixmap(drawn, 0, 0);
      drawn.dispose();
      return result;
   }
}
