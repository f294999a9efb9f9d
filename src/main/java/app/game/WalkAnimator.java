package app.game;

import java.util.ArrayList;

/**
 * One lane of walkers that WanderingSpawner keeps moving: the walkers go along the rows between
 * frameFirst and frameSecond (mode 0 down, 1 up) on the columns startFrame..endFrame, and step
 * sideways round anything in the way.
 */
public final class WalkAnimator {
   public short startFrame;
   public short endFrame;
   public short frameFirst;
   public short frameSecond;
   public byte mode;
   /** The sprite ids the walkers are drawn from. */
   public short[] frames;
   /** Rows between two walkers at spawning (left at 0 where the spawner sets none). */
   public int speed;
   public Direction upAnim = Direction.walk_up;
   public Direction downAnim = Direction.walk_down;
   public Direction leftAnim = Direction.walk_left;
   public Direction rightAnim = Direction.walk_right;
   /** The walkers of the lane (Monster2). */
   public final ArrayList listeners = new ArrayList();

   /**
    * The row a walker that left the lane comes back in at: the first row past the end it walks
    * from, so that it is inside the lane again.
    */
   public final short currentFrame() {
      return this.mode == 0 ? (short)(this.frameFirst + 1) : (short)(this.frameSecond - 1);
   }
}
