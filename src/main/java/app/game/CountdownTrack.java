/*
 * Frame timeline that advances only once it has expired, stepping id down by one before each
 * update.
 */
package app.game;

public final class CountdownTrack extends FrameTimeline {
   public CountdownTrack(AnimatedSprite3[] sprites, int startFrame, int endFrame, int frameDelay, int loopCount) {
      super(sprites, 0, startFrame, endFrame, frameDelay, loopCount);
   }

   @Override
   public final void updateFrame() {
      if (this.isExpired()) {
         // Decrementing before the superclass call means the superclass sees the lowered id.
         this.id--;
         super.updateFrame();
      }

   }
}
