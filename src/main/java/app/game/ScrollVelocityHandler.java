/*
 * Turns a scroll amount into an immediate pan of a PanningView: any fling is stopped, the input
 * axes are mapped onto the enabled scroll axes, and each offset moves by a step sized from its
 * viewport and range, clamped to 0..range.
 */
package app.game;

public final class ScrollVelocityHandler extends EventDispatcher {
   public final PanningView scroller;

   public ScrollVelocityHandler(PanningView scroller) {
      this.scroller = scroller;
   }

   @Override
   public final boolean inBounds(float amountX, float amountY) {
      this.scroller.stopFling();
      PanningView target;
      boolean horizontal;
      // With neither axis enabled it returns false after stopping the fling, leaving both offsets
      // as they were.
      if (!(horizontal = (target = this.scroller).horizontalEnabled) && !target.verticalEnabled) {
         return false;
      }

      float swap;
      // Horizontal-only with no Y input sets both amounts to X; vertical-only with no X input sets
      // both to Y; any other case swaps X and Y.
      if (horizontal) {
         if (!target.verticalEnabled && amountY == 0.0F) {
            amountY = amountX;
         } else {
            swap = amountY;
            amountY = amountX;
            amountX = swap;
         }
      } else if (target.verticalEnabled && amountX == 0.0F) {
         amountX = amountY;
      } else {
         swap = amountY;
         amountY = amountX;
         amountX = swap;
      }

      float oldX = target.horizontalOffset;
      float width = target.viewport.width;
      // Example: width 400 and range 2000 give max(360, 200) / 4 = 90, below 400, so amountX 2
      // adds 180 before clamping to 0..2000.
      target.horizontalOffset = MathUtil3.clampFloat(Math.min(width, Math.max(width * 0.9F, target.horizontalRange * 0.1F) / 4.0F) * amountX + oldX, 0.0F, target.horizontalRange);
      PanningView current = this.scroller;
      float oldY = current.verticalOffset;
      float height = current.viewport.height;
      current.verticalOffset = MathUtil3.clampFloat(Math.min(height, Math.max(height * 0.9F, current.verticalRange * 0.1F) / 4.0F) * amountY + oldY, 0.0F, current.verticalRange);
      return true;
   }
}
