/*
 * Scrolls the owning ScrollPane from gestures: onPan moves both scrollbars by the inverted drag
 * and accumulates overscroll, onTap starts a fling from the tap velocities, and onFling resets the
 * overscroll state. onPan writes the unprojected touch point into the shared
 * ScrollPane.DEFAULT_STATE, which onTap tests later, so a tap depends on an earlier pan. Every
 * callback returns false or nothing, so no event is reported as consumed.
 */
package app.game;

public final class ScrollPaneGestureListener implements GestureListener {
   public final ScrollPane owner;

   public ScrollPaneGestureListener(ScrollPane owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouchUp(float x, float y) {
      return false;
   }

   @Override
   public final boolean onZoom(float x, float y) {
      return false;
   }

   @Override
   public final void reset() {
      // Zeroing flingTimeLeft clears any remaining fling time.
      this.owner.flingTimeLeft = 0.0F;
   }

   @Override
   public final boolean onTouchDown(float x, float y) {
      return false;
   }

   @Override
   public final boolean onTap(int count, float velocityX, float velocityY) {
      // Gestures only act when content and canvas exist, the canvas is not busy, the pane was
      // updated in the last 2000 ms and it can scroll.
      if(this.owner.content != null && this.owner.canvas != null && !this.owner.canvas.isBusy() && System.currentTimeMillis() - this.owner.lastUpdateTime <= 2000L && this.owner.isScrollable()) {
         ScrollPane pane;
         (pane = this.owner).velocityTracker.set(pane.x, pane.y, pane.width, pane.height);
         // The tap is tested at DEFAULT_STATE, the position the last onPan stored, against bounds
         // set to the pane's own box.
         if(!this.owner.velocityTracker.contains(ScrollPane.DEFAULT_STATE.x, ScrollPane.DEFAULT_STATE.y)) {
            return false;
         } else {
            Scrollbar scrollbar;
            // A scrollbar touched within the last 100 ms cancels the fling.
            if(Math.abs(velocityX) > 150.0F && (scrollbar = this.owner.hScrollbar).enabled && System.currentTimeMillis() - scrollbar.lastTouch < 100L) {
               return false;
            } else {
               // Only an axis faster than 150 with an enabled scrollbar starts a fling, setting
               // flingTimeLeft to flingScale, e.g. velocityX 400 and velocityY 90 set only
               // velocityX.
               if(Math.abs(velocityX) > 150.0F && this.owner.hScrollbar.enabled) {
                  this.owner.flingTimeLeft = this.owner.flingScale;
                  this.owner.velocityX = velocityX;
               }

               // A recently touched vertical bar returns here too, but a horizontal fling already
               // set above stays in place.
               if(Math.abs(velocityY) > 150.0F && (scrollbar = this.owner.vScrollbar).enabled && System.currentTimeMillis() - scrollbar.lastTouch < 100L) {
                  return false;
               } else {
                  if(Math.abs(velocityY) > 150.0F && this.owner.vScrollbar.enabled) {
                     this.owner.flingTimeLeft = this.owner.flingScale;
                     this.owner.velocityY = velocityY;
                  }

                  return false;
               }
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean onPan(float x, float y, float deltaX, float deltaY) {
      // The same gate as onTap.
      if(this.owner.content != null && this.owner.canvas != null && !this.owner.canvas.isBusy() && System.currentTimeMillis() - this.owner.lastUpdateTime <= 2000L && this.owner.isScrollable()) {
         ScrollPane.DEFAULT_STATE.x = x;
         ScrollPane.DEFAULT_STATE.y = y;
         ((CanvasState)this.owner.canvas.context).context.unproject(ScrollPane.DEFAULT_STATE);
         ScrollPane pane;
         (pane = this.owner).velocityTracker.set(pane.x, pane.y, pane.width, pane.height);
         if(!this.owner.velocityTracker.contains(ScrollPane.DEFAULT_STATE.x, ScrollPane.DEFAULT_STATE.y)) {
            return false;
         } else {
            Scrollbar scrollbar = this.owner.hScrollbar;
            // Deltas are negated and truncated toward zero, e.g. deltaX 12.7 moves a value of 100
            // to 88.
            scrollbar.setValue(scrollbar.value + (int)(-deltaX), true);
            scrollbar = this.owner.vScrollbar;
            scrollbar.setValue(scrollbar.value + (int)(-deltaY), true);
            ScrollPane target;
            // Overscroll builds up only on visible, enabled axes: horizontal in overscrollAmount,
            // vertical in overscrollLimit.
            if((target = this.owner).hScrollbar.visible && target.hScrollbar.enabled) {
               target.overscrollAmount += deltaX;
            }

            if(target.vScrollbar.visible && target.vScrollbar.enabled) {
               target.overscrollLimit += deltaY;
            }

            // Past 50 on either axis, cancelPress runs once, e.g. three pans of 20 reach 60; the
            // flag blocks repeats until onFling clears it.
            if(!target.flinging && (Math.abs(target.overscrollAmount) > 50.0F || Math.abs(this.owner.overscrollLimit) > 50.0F)) {
               this.owner.flinging = true;
               this.owner.cancelPress();
            }

            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean onFling(float velocityX, float velocityY) {
      ScrollPane pane = this.owner;
      // Zeroing both accumulators and clearing flinging re-arms the single cancelPress call in
      // onPan.
      this.owner.overscrollLimit = 0.0F;
      pane.overscrollAmount = 0.0F;
      pane.flinging = false;
      return false;
   }

   @Override
   public final boolean onPinch(Vec2 initialFirst, Vec2 initialSecond, Vec2 first, Vec2 second) {
      return false;
   }

   @Override
   public final void onPinchStop() {
   }
}
