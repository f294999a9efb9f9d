/*
 * Each run lowers the screen's animFrame by one, stopping at zero.
 */
package app.game;

public final class CooldownTask implements Runnable {
   public final WardrobeScreen owner;

   public CooldownTask(WardrobeScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void run() {
      // The max clamps the count at zero before the byte cast, so repeated runs never make it
      // negative.
      this.owner.animFrame = (byte)Math.max(0, this.owner.animFrame - 1);
   }
}
