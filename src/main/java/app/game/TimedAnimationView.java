/*
 * Draws a vertical stack of 16x16 sprites whose count steps one level at a time toward a target
 * chosen at random.
 */
package app.game;

public final class TimedAnimationView extends Widget {

   public int currentLevel = 0;
   public int targetLevel = 0;
   public long lastStepTime = 0L;
   public AnimatedSprite sprite;

   public TimedAnimationView() {
      (this.sprite = new AnimatedSprite(this)).setFrames(SpriteAtlas.EMPTY.getHeadSprite());
      this.sprite.setSize(16, 16);
      this.targetLevel = RandomUtil.nextInt(4);
   }

   @Override
   public final void render(InputEvent2 event) {
      super.render(event);
      if (this.targetLevel != this.currentLevel) {
         long now = FrameClock.frameTime;

         // step one level towards the target every 250 ms
         while(this.lastStepTime + 250L < now) {
            // lastStepTime starts at 0, so the first render catches up at once and reaches the
            // target in a single frame. For a target of 3 that means three steps and three sounds.
            if (this.targetLevel == this.currentLevel) {
               break;
            }

            if (this.targetLevel > this.currentLevel) {
               // The sound plays only on steps upward.
               Game2.soundPlayer.play((byte)1, (short)91);
            }

            this.currentLevel += this.targetLevel > this.currentLevel ? 1 : -1;
            this.lastStepTime += 250L;
         }
      }

      // Level n draws n sprites down from y, so level 3 covers y to y + 47.
      for(int index = 0; index < this.currentLevel; ++index) {
         this.sprite.positionAt(this.x, this.y + index * 16);
         this.sprite.drawAnimated();
      }
   }
}
