/*
 * A cell with exactly four direction items built from byte codes. It chooses a direction by a
 * seeded weighted pick, and it checks whether stepping a target point along its directions reaches
 * a start point. Codes 0 and 1 move along y and use the vertical weight; all other codes move
 * along x and use the horizontal weight.
 */
package app.game;

public final class TileCycle extends Cell {
   public TileCycle(byte kind, byte... codes) {
      super(kind, codes[0]);
      // Any count other than four throws. codes[0] is also read by the super call first, so an
      // empty array fails there with ArrayIndexOutOfBoundsException.
      if (codes.length == 4) {
         Direction[] directions = new Direction[codes.length];

         for(int index = 0; index < codes.length; ++index) {
            directions[index] = Direction.of(codes[index], Orientations.tierOffset2);
         }

         this.setItems(directions);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public final int randomDelay() {
      return 0;
   }

   @Override
   public final Direction pickItem(int seed, int horizontalWeight, int verticalWeight) {
      // Weights below 1 are raised to 1, so every direction keeps at least one slot and total can
      // never be zero in the modulo.
      if (horizontalWeight < 1) {
         horizontalWeight = 1;
      }

      if (verticalWeight < 1) {
         verticalWeight = 1;
      }

      // For example, with item codes 0, 1, 2, 3, horizontal weight 3 and vertical weight 1, total
      // is 1+1+3+3 = 8.
      int total = 0;
      Direction[] items;
      int count = (items = this.items).length;

      for(int index = 0; index < count; ++index) {
         byte code = items[index].code;
         total += code != 1 && code != 0 ? horizontalWeight : verticalWeight;
      }

      // each direction appears as often as its weight
      int position = 0;
      Direction[] weighted = new Direction[total];
      Direction[] sources;
      int sourceCount = (sources = this.items).length;

      for(int index = 0; index < sourceCount; ++index) {
         Direction direction = sources[index];
         byte code = direction.code;
         int repeat;
         if (code != 1 && code != 0) {
            repeat = horizontalWeight;
         } else {
            repeat = verticalWeight;
         }

         for(int copy = 0; copy < repeat; ++copy) {
            weighted[position++] = direction;
         }
      }

      // Continuing that example, weighted is [d0, d1, d2, d2, d2, d3, d3, d3], so seeds 2 to 4
      // (and 10 to 12) pick the code 2 direction.
      return weighted[seed % total];
   }

   @Override
   public final boolean canReach(short fromX, short fromY, short toX, short toY, int horizontalSteps, int verticalSteps) {
      if (horizontalSteps < 1) {
         horizontalSteps = 1;
      }

      if (verticalSteps < 1) {
         verticalSteps = 1;
      }

      // Equal points count as reachable before any step is taken.
      if (fromX == toX && fromY == toY) {
         return true;
      } else {
         Direction[] items;
         int count = (items = this.items).length;

         // Only toX and toY move. The moves add up across items, so each direction starts where
         // the previous one stopped. Example: from (5,5) to (5,3), code 0 with two vertical steps
         // moves toY to 4 and then 5, which returns true.
         for(int index = 0; index < count; ++index) {
            switch(items[index].code) {
            // Code 0 raises toY, 1 lowers toY, 2 lowers toX and 3 raises toX. Each moves by up to
            // the step count for its axis, checking for a match after every single step.
            case 0:
               for(int step = 0; step < verticalSteps; ++step) {
                  ++toY;
                  if (fromX == toX && fromY == toY) {
                     return true;
                  }
               }
               break;
            case 1:
               for(int step = 0; step < verticalSteps; ++step) {
                  --toY;
                  if (fromX == toX && fromY == toY) {
                     return true;
                  }
               }
               break;
            case 2:
               for(int step = 0; step < horizontalSteps; ++step) {
                  --toX;
                  if (fromX == toX && fromY == toY) {
                     return true;
                  }
               }
               break;
            case 3:
               for(int step = 0; step < horizontalSteps; ++step) {
                  ++toX;
                  if (fromX == toX && fromY == toY) {
                     return true;
                  }
               }
               break;
            default:
               break;
            }
         }

         return false;
      }
   }
}
