/*
 * Places 3D props on a board from a fixed table, using only the rows whose map id matches this
 * board. Each prop is loaded by its model kind and placed at its tile's center, at a quarter world
 * unit per tile. Its height comes from the tile's scale, and the prop is added as a sprite. Kind 1
 * props have part 0 shown and become the tile's rules node. Any other kind gets an extra model 2
 * sprite at the same spot.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class BlockLayout extends SpriteLayer {
   // Each row: model kind, map id, tile x, tile y.
   public static final short[][] layoutTable = new short[][]{{1, 195, 50, 16}, {1, 195, 38, 15}, {1, 195, 40, 24}, {1, 195, 62, 45}, {1, 195, 8, 47}, {1, 195, 8, 37}, {1, 195, 13, 18}, {1, 195, 12, 11}, {1, 195, 27, 13}, {1, 195, 25, 54}, {1, 195, 66, 25}, {1, 195, 64, 26}, {1, 195, 63, 24}, {1, 196, 54, 51}, {1, 196, 31, 48}, {1, 196, 31, 49}, {1, 196, 31, 50}, {1, 196, 46, 41}, {1, 196, 61, 37}, {1, 196, 50, 26}, {1, 196, 56, 17}, {1, 196, 41, 17}, {1, 196, 46, 5}, {1, 196, 52, 10}, {1, 197, 8, 14}, {1, 197, 27, 6}, {1, 197, 23, 12}, {1, 197, 25, 14}, {1, 197, 24, 25}, {1, 197, 8, 35}, {1, 197, 12, 42}, {1, 197, 17, 49}, {1, 197, 20, 35}};

   public BlockLayout(BoardLayout board) {
      super(board);
      int row = 0;

      while(row < layoutTable.length) {
         if (layoutTable[row][1] == board.getId()) {
            short kind = layoutTable[row][0];
            BoardPiece tile = board.getTile(layoutTable[row][2], layoutTable[row][3]);
            SpriteBuilder builder = SpriteBuilder.getInstance();
            Actor actor = builder.load(kind);
            Matrix4 transform = actor.transform;
            // Example: tile x 50 gives (50 + 0.5) * 0.25 = 12.625.
            float x = ((float)layoutTable[row][2] + 0.5F) * 0.25F;
            float scale = tile.getScale();
            float lift = 0.0F;
            if (kind == 0) {
               lift = 0.125F;
            }

            // Kind 0 sits 0.125 higher; the model 2 companion below gets no such lift.
            float y = 0.25F * scale + lift;
            // z adds a further half tile, so tile y 16 gives (16 + 0.5 + 0.5) * 0.25 = 4.25.
            transform.setTranslation(x, y, ((float)layoutTable[row][3] + 0.5F + 0.5F) * 0.25F);
            this.addSprite(actor);
            if (kind == 1) {
               actor.setPartVisible(0, true);
               tile.setRules(new SceneNode2(actor));
            } else {
               actor = SpriteBuilder.getInstance().load(2);
               actor.transform.setTranslation(((float)layoutTable[row][2] + 0.5F) * 0.25F, 0.25F * tile.getScale(), ((float)layoutTable[row][3] + 0.5F + 0.5F) * 0.25F);
               this.addSprite(actor);
            }
         }

         ++row;
      }

   }
}
