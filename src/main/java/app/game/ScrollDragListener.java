/*
 * Routes one pointer's drag to a DragHandle. A press claims the handle only if it is not already
 * being dragged, moves follow the pointer without snapping, and release clears the dragging flag
 * and moves a last time, snapping only when snapOnRelease is set.
 */
package app.game;

public final class ScrollDragListener extends EventDispatcher {
    public final DragHandle target;

    public ScrollDragListener(final DragHandle target) {
        super();
        this.target = target;
    }

    @Override
    public boolean checkTarget(final ResettableState resettableState, final float x, final float y, final int pointer, final int button) {
        final DragHandle target;
        // A press that arrives while a drag is already running is refused, so only the first press
        // drives the handle until release.
        if ((target = this.target).dragging) {
            return false;
        }
        target.dragging = true;
        target.dragTo(x, y, false);
        return true;
    }

    @Override
    public void applyAtPoint(final ResettableState resettableState, final float x, final float y, final int pointer) {
        this.target.dragTo(x, y, false);
    }

    @Override
    public void applyEffect(final ResettableState resettableState, final float x, final float y, final int pointer, final int button) {
        final DragHandle target;
        (target = this.target).dragging = false;
        target.dragTo(x, y, target.snapOnRelease);
    }
}
