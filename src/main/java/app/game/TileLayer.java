/*
 * Extends PreviewRenderer with a tiles list that starts out empty.
 */
package app.game;

public final class TileLayer extends PreviewRenderer {
   public ObjectList tiles = new ObjectList();

   public TileLayer(PagePacker context) {
      super(context);
   }
}
