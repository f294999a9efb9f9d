/*
 * Widget that draws one animated sprite at its own position, tinted with a pulsing alpha while
 * animating and untinted otherwise.
 */
package app.game;

public final class SparkleScreen2 extends Widget {
   public AnimatedSprite particles = new AnimatedSprite(this);
   public boolean animating = false;

   public SparkleScreen2() {
      this.particles.setFrames(SpriteAtlas.EMPTY.getPupilSprite());
      this.particles.setSize(32, 16);
   }

   @Override
   public final void render(InputEvent2 canvas) {
      super.render(canvas);
      if (this.animating) {
         // Triangle wave over 512 ticks: values 0-255 rise, then 255 minus the value wraps back
         // down as a byte; for example 300 gives -45, which is byte 211.
         long alpha = FrameClock.frameTime % 512L;
         if (alpha > 255L) {
            alpha = 255L - alpha;
         }

         this.particles.setTintBlended(new Frame((byte)-60, (byte)-60, (byte)67, (byte)alpha));
      } else {
         this.particles.setTintBlended(null);
      }

      this.particles.positionAt(this.x, this.y);
      this.particles.drawAnimated();
   }
}
