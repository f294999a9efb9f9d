/*
 * Drives a shared PanningView from gesture callbacks. A drag-end moves the offsets by the deltas
 * and clamps them. A drag-start with speed above 150 on an enabled axis starts a fling on that
 * axis. accept zeroes the fling on an accepted touch-down, and clears pointer and drag state when
 * a rejected state carries the unset marker. Touch focus is taken from other listeners only when
 * dragging is enabled and an enabled axis actually moves.
 */
package app.game;

public final class MapGestureListener extends GestureHandler {
   public final PanningView panState;

   public MapGestureListener(PanningView panState) {
      this.panState = panState;
   }

   @Override
   public final void onDragEnd(float deltaX, float deltaY) {
      // A running fling is stopped first, so the manual drag replaces it.
      this.panState.stopFling();
      // Horizontal offset moves against deltaX and vertical offset moves with deltaY. For example,
      // deltaX 10 and deltaY 10 lower horizontalOffset by 10 and raise verticalOffset by 10,
      // before the clamp.
      PanningView view;
      (view = this.panState).horizontalOffset -= deltaX;
      view = this.panState;
      view.verticalOffset += deltaY;
      this.panState.clampOffset();
      // Focus is taken only if dragging is enabled, an enabled axis has a nonzero delta, and the
      // view is on a stage.
      if ((view = this.panState).dragEnabled && (view.horizontalEnabled && deltaX != 0.0F || view.verticalEnabled && deltaY != 0.0F) && view.stage != null) {
         view.stage.cancelTouchFocusExcept(view.gestureHandler, view);
      }
   }

   @Override
   public final void onDragStart(float velocityX, float velocityY) {
      PanningView view;
      // Only speeds above 150 in magnitude start a fling: -200 qualifies, 120 does not. Each fling
      // resets flingTime to the full flingDuration.
      if (Math.abs(velocityX) > 150.0F && (view = this.panState).horizontalEnabled) {
         view.flingTime = view.flingDuration;
         view.flingX = velocityX;
         if (view.dragEnabled && view.stage != null) {
            view.stage.cancelTouchFocusExcept(view.gestureHandler, view);
         }
      }

      if (Math.abs(velocityY) > 150.0F && (view = this.panState).verticalEnabled) {
         view.flingTime = view.flingDuration;
         // Vertical velocity is stored negated, while horizontal velocity is stored as is.
         view.flingY = -velocityY;
         if (view.dragEnabled && view.stage != null) {
            view.stage.cancelTouchFocusExcept(view.gestureHandler, view);
         }
      }
   }

   @Override
   public final boolean accept(ViewState state) {
      if (super.accept(state)) {
         // The cast requires state to be a ResettableState. An accepted touch-down stops any fling
         // by zeroing its remaining time.
         if (((ResettableState)state).stateSet == InputEventType.touchDown) {
            this.panState.flingTime = 0.0F;
         }

         return true;
      } else {
         if (state instanceof ResettableState) {
            ResettableState resettable;
            // Integer.MIN_VALUE marks an unset coordinate
            boolean cancelled = (resettable = (ResettableState)state).initialScale == -2.1474836E9F || resettable.currentAlpha == -2.1474836E9F;
            // If either value holds the marker, the pointer and both drag flags are cleared, and
            // the tracker's long press is cancelled with longPressFired set.
            if (cancelled) {
               this.panState.activePointer = -1;
               this.panState.horizontalDrag = false;
               this.panState.verticalDrag = false;
               TouchGestureTracker tracker;
               (tracker = this.panState.gestureHandler.scroller).longPressTask.cancel();
               tracker.longPressFired = true;
            }
         }

         return false;
      }
   }
}
