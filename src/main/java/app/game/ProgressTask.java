/*
 * Grows a sprite's target width by step on each tick until it reaches limit. While growth
 * continues it sets dirty and schedules a fresh task with delay 20.
 */
package app.game;

public final class ProgressTask implements Runnable {
   public final int limit;
   public final int step;
   public final SpriteView owner;

   public ProgressTask(SpriteView owner, int limit, int step) {
      this.owner = owner;
      this.limit = limit;
      this.step = step;
   }

   @Override
   public final void run() {
      int current = this.owner.target.fixedWidth;
      int limit = this.limit;
      if (current < limit) {
         int next = this.owner.target.fixedWidth + this.step;
         int target = this.limit;
         // Overshoot is clamped to limit. Example: width 90, step 20, limit 100 gives 110, so the
         // width becomes 100 and dirty is cleared.
         if (next >= target) {
            this.owner.target.fixedWidth = this.limit;
            this.owner.dirty = false;
         } else {
            this.owner.target.fixedWidth = next;
            this.owner.dirty = true;
            Core.INSTANCE.scheduleDelayed(new ProgressTask(this.owner, target, this.step), 20);
         }

      } else {
         this.owner.dirty = false;
      }
   }
}
