package app.game;

import java.util.ArrayList;

/**
 * The map debug window (console command "mapdebug"): one label per cell of the current map, laid
 * out as the map's grid, each showing the low bytes of the cell's kind and move cost in hex
 * (ByteHexPair). world is the world screen it was opened over, whose camera the debug tasks move.
 */
public class GameContext extends Widget {
   public WorldView world;
   public final ArrayList<ByteHexPair> cells = new ArrayList<>();

   public void open() {
      Screen screen = Game2.gameClient.currentScreen;
      this.world = screen instanceof WorldView ? (WorldView) screen : null;
      refresh();
      setVisible(true);
      requestFocus();
   }

   /** Reads the cells of the current map (the primary unit's) again; none without a map. */
   public void refresh() {
      removeAllChildren();
      this.cells.clear();
      MapEntity map = Game2.unitRegistry != null ? Game2.unitRegistry.getPrimaryBuffer() : null;
      if (map == null) {
         return;
      }
      for (int row = 0; row < map.tileY; row++) {
         for (int column = 0; column < map.tileX; column++) {
            BoardPiece piece = map.getTile(column, row);
            if (piece instanceof Piece) {
               ByteHexPair cell = new ByteHexPair(this, (Piece) piece);
               this.cells.add(cell);
               addChild(cell.hexText);
            }
         }
      }
      invalidateLayout();
   }

   /** Each label at its cell: column and row times the largest label's size. */
   @Override
   public void layoutChildren() {
      int cellWidth = 0;
      int cellHeight = 0;
      for (ByteHexPair cell : this.cells) {
         cell.hexText.adjustSize();
         cellWidth = Math.max(cellWidth, cell.hexText.width);
         cellHeight = Math.max(cellHeight, cell.hexText.height);
      }
      for (ByteHexPair cell : this.cells) {
         cell.hexText.setPosition(getInnerX() + cell.source.getColumn() * cellWidth, getInnerY() + cell.source.getRow() * cellHeight);
      }
   }
}
