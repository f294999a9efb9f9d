/*
 * Moves the town map screen to the next map when the map type is 0. Index 3 is set to -1 first, so
 * adding one wraps it back to map 0.
 */
package app.game;

public final class TurnTask implements Runnable {
   public final TownMapScreen owner;

   public TurnTask(TownMapScreen screen) {
      this.owner = screen;
   }

   @Override public final void run() {
      if (TownMapScreen.getMapType() == 0) {
         TownMapScreen screen = this.owner;
         if (screen.mapIndex == 3) {
            screen.mapIndex = -1;
         }

         byte mapType = TownMapScreen.getMapType();
         screen.loadMap(this.owner.mapIndex + 1, mapType);
      }

   }
}
