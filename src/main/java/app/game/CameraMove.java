/*
 * Item handler that, when selected, writes its fixed target into the owner's director. Mode 0 sets
 * originNode to (mx, my), mode 1 sets scaleNode to the values divided by 60, mode 4 divides them
 * by 4, and other modes change neither node.
 */
package app.game;

public final class CameraMove implements ItemHandler {
   public final int mode;
   public final int mx;
   public final int my;
   public final float speed;
   public final Effect owner;

   public CameraMove(Effect owner, int mode, int mx, int my, float speed) {
      this.owner = owner;
      this.mode = mode;
      this.mx = mx;
      this.my = my;
      this.speed = speed;
   }

   @Override
   public final void onSelect(int index, Tween item) {
      GameLoadTask director = this.owner.director;
      int mode = this.mode;
      float x = (float)this.mx;
      float y = (float)this.my;
      if (mode != 0) {
         Vec2 node;
         if (mode != 1) {
            if (mode == 4) {
               node = director.scaleNode;
               node.x = x / 4.0F;
               node.y = y / 4.0F;
            }
         } else {
            node = director.scaleNode;
            // For example, mx 120 in mode 1 gives a scale x of 2.0.
            node.x = x / 60.0F;
            node.y = y / 60.0F;
         }
      } else {
         Vec2 origin = director.originNode;
         origin.x = x;
         origin.y = y;
      }

      // Runs for every mode. The index and item arguments are never read.
      director.multiplier = this.speed * 1000.0F;
   }
}
