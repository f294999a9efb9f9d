/*
 * Handles pointer input for the scroll bars of a PanningView: checkTarget runs on press,
 * applyAtPoint on each drag and applyEffect on release, all sharing the view's activePointer, drag
 * flags and dragStart. A press on a thumb starts a drag owned by that pointer; a press elsewhere
 * on a track pages by one step. While dragging, the thumb's place within its track becomes a
 * proportional scroll offset.
 */
package app.game;

public final class SliderDragListener extends EventDispatcher {

    /**
     * Thumb position along the dragged axis, accumulated from pointer movement and never clamped
     * itself, so overshoot past a track end is kept until the pointer comes back.
     */
    public float dragOffset;
    public final PanningView target;

    public SliderDragListener(final PanningView x) {
        super();
        this.target = x;
    }

    @Override
    public final boolean checkTarget(final ResettableState event, final float x, final float y, final int pointer, final int button) {
        // Only one pointer may drive the bars; while a drag is active, other presses are ignored.
        if (this.target.activePointer != -1) {
            return false;
        }
        if (pointer == 0 && button != 0) {
            return false;
        }
        final GameStage stage;
        if ((stage = this.target.stage) != null) {
            stage.setScrollFocus(this.target);
        }
        final PanningView target = this.target;
        if (!target.focusRequested) {
            target.requestFocus();
        }
        // Focus is taken even for a fully transparent view, but that view then takes no input.
        if (this.target.opacity == 0.0f) {
            return false;
        }
        // The horizontal track is tested first, so a point inside both tracks goes to the
        // horizontal bar.
        if (this.target.enabled && this.target.horizontalEnabled && this.target.trackH.contains(x, y)) {
            event.dirty = true;
            this.target.requestFocus();
            if (this.target.thumbH.contains(x, y)) {
                final PanningView target2 = this.target;
                target2.dragStart.x = x;
                target2.dragStart.y = y;
                this.dragOffset = target2.thumbH.x;
                target2.horizontalDrag = true;
                target2.activePointer = pointer;
                return true;
            }
            // A press beside the thumb moves one stepSize toward the press, clamped to [0, range];
            // offset 90, step 20 and range 100 with a press to the right give 100.
            final float direction = (x < this.target.thumbH.x) ? -1.0f : 1.0f;
            final PanningView target3 = this.target;
            target3.horizontalOffset = MathUtil3.clampFloat(target3.stepSize.width * direction + target3.horizontalOffset, 0.0f, target3.horizontalRange);
            return true;
        } else if (this.target.enabled && this.target.verticalEnabled && this.target.trackV.contains(x, y)) {
            event.dirty = true;
            this.target.requestFocus();
            if (this.target.thumbV.contains(x, y)) {
                final PanningView target4 = this.target;
                target4.dragStart.x = x;
                target4.dragStart.y = y;
                this.dragOffset = target4.thumbV.y;
                target4.verticalDrag = true;
                target4.activePointer = pointer;
                return true;
            }
            // The sign is reversed from the horizontal case, matching the drag mapping below where
            // a smaller thumb y gives a larger vertical offset.
            final float direction = (y < this.target.thumbV.y) ? 1.0f : -1.0f;
            final PanningView target5 = this.target;
            target5.verticalOffset = MathUtil3.clampFloat(target5.stepSize.height * direction + target5.verticalOffset, 0.0f, target5.verticalRange);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void applyEffect(final ResettableState event, final float x, final float y, final int pointer, final int button) {
        if (pointer != this.target.activePointer) {
            return;
        }
        // Release ends any drag and cancels the gesture scroller's pending long press, marking it
        // as fired.
        this.target.activePointer = -1;
        this.target.horizontalDrag = false;
        this.target.verticalDrag = false;
        final TouchGestureTracker touchTracker = this.target.gestureHandler.scroller;
        touchTracker.longPressTask.cancel();
        touchTracker.longPressFired = true;
    }

    @Override
    public final void applyAtPoint(final ResettableState event, final float x, final float y, final int pointer) {
        if (pointer != this.target.activePointer) {
            return;
        }
        if (this.target.horizontalDrag) {
            final float delta = x - this.target.dragStart.x;
            // dragStart is reset at the end of each call, so delta is movement since the previous
            // event. With track x 10 and width 110 and thumb width 10, travel is 100, and a thumb
            // at 60 gives fraction 0.5, half of horizontalRange.
            final float offset = this.dragOffset += delta;
            final float lower = Math.max(this.target.trackH.x, offset);
            final float thumbX = Math.min(this.target.trackH.x + this.target.trackH.width - this.target.thumbH.width, lower);
            final PanningView target = this.target;
            final float travel;
            // A thumb as wide as its track has zero travel, and the offset is then left unchanged.
            if ((travel = target.trackH.width - this.target.thumbH.width) != 0.0f) {
                final float fraction = (thumbX - this.target.trackH.x) / travel;
                target.horizontalOffset = MathUtil3.clampFloat(fraction, 0.0f, 1.0f) * target.horizontalRange;
            }
        } else {
            if (!this.target.verticalDrag) {
                return;
            }
            final float offset = this.dragOffset += (y - this.target.dragStart.y);
            final float lower = Math.max(this.target.trackV.y, offset);
            final float thumbY = Math.min(this.target.trackV.y + this.target.trackV.height - this.target.thumbV.height, lower);
            final PanningView target2 = this.target;
            final float travel;
            if ((travel = target2.trackV.height - this.target.thumbV.height) != 0.0f) {
                // vertical offset grows as the thumb moves down
                final float fraction = 1.0f - (thumbY - this.target.trackV.y) / travel;
                target2.verticalOffset = MathUtil3.clampFloat(fraction, 0.0f, 1.0f) * target2.verticalRange;
            }
        }
        this.target.dragStart.x = x;
        this.target.dragStart.y = y;
    }

    @Override
    public final void onCancel() {
        if (!this.target.focusRequested) {
            this.target.requestFocus();
        }
    }
}
