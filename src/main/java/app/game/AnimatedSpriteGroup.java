/*
 * Builds a layer holding three looping side sprites and a two-row grid of nine triple-frame
 * sprites, places each one in board space, and then starts them when short command pairs arrive.
 * The constructor fills both arrays and adds every sprite to the layer. applyPalette reads a
 * command and an argument, and either plays a masked set of side sprites or sets the speed of one
 * sprite before playing it.
 */
package app.game;

public final class AnimatedSpriteGroup extends SpriteLayer {
   public Actor[] sideSprites = new Actor[3];
   public Actor[][] gridSprites = new Actor[2][9];

   public AnimatedSpriteGroup(BoardLayout layout) {
      super(layout);

      for(int side = 0; side < 3; ++side) {
         Actor[] sprites = this.sideSprites;
         SpriteFactory2.getInstance();
         sprites[side] = SpriteFactory2.buildLoopAnimation(side);
         // The depth falls as the side index rises: side 0 sits at (20 + 14.5) * 0.25 = 8.625 and
         // side 2 sits at 14.5 * 0.25 = 3.625.
         this.sideSprites[side].transform.setTranslation(3.125F, -0.01F, ((float)(2 - side) * 10.0F + 14.5F) * 0.25F);
         this.addSprite(this.sideSprites[side]);
      }

      for(int row = 0; row < 2; ++row) {
         for(int cell = 0; cell < 9; ++cell) {
            int variant = cell % 3;
            Actor[] rowSprites = this.gridSprites[row];
            SpriteFactory2.getInstance();
            rowSprites[cell] = SpriteFactory2.buildTripleAnimation(variant);
            float depth = 16.5F;
            // Cells 1, 3 and 5 sit deepest at 36.5, cells 2, 4 and 6 sit at 26.5, and cells 0, 7
            // and 8 keep the default of 16.5.
            switch(cell) {
            case 1:
            case 3:
            case 5:
               depth = 36.5F;
               break;
            case 2:
            case 4:
            case 6:
               depth = 26.5F;
            }

            // Gives x steps of 0, 3 or 6. For example, cell 0 maps to 3, cell 1 to 6 and cell 2 to
            // 0, so the x of cell 0 is (9.5 + 3) * 0.25 = 3.125.
            int column = (cell + 1) % 3 * 3;
            // Row 1 is raised 0.001 above row 0, so the two rows at the same x and z do not share
            // a position.
            this.gridSprites[row][cell].transform.setTranslation((9.5F + (float)column) * 0.25F, (float)row * 0.001F, depth * 0.25F);
            this.addSprite(this.gridSprites[row][cell]);
         }
      }

   }

   @Override
   public final void applyPalette(short[] values) {
      // A command needs both a code and an argument; shorter arrays are ignored.
      if (values.length < 2) {
         return;
      }
      short command = values[0];
      short argument = values[1];
      Actor sprite;
      switch(command) {
      case 390:
         // argument is a bit mask selecting which side sprites to play
         for(int side = 0; side < this.sideSprites.length; ++side) {
            if ((argument & 1 << side) != 0) {
               sprite = this.sideSprites[side];
               sprite.speed = 1E08F;
               sprite.play(0, false, (PanelListener)null);
            }
         }
         return;
      case 391:
      case 393:
         if (argument >= this.gridSprites[1].length) {
            return;
         }

         // Only row 1 of the grid can be reached by commands. Command 391 sets its speed to 1 and
         // 393 sets it to 0 before the shared play call below.
         sprite = this.gridSprites[1][argument];
         float alpha;
         if (command == 391) {
            alpha = 1.0F;
         } else {
            alpha = 0.0F;
         }

         sprite.speed = alpha;
         break;
      case 392:
         if (argument >= this.sideSprites.length) {
            return;
         }

         (sprite = this.sideSprites[argument]).speed = 1.0F;
         break;
      default:
         return;
      }

      // Commands 391, 392 and 393 all end here and restart the chosen sprite from frame 0.
      sprite.play(0, false, (PanelListener)null);
   }
}
