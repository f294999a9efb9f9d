/*
 * Gesture listener that reports every event as unhandled by returning false, and acts only on
 * touch release. On a release, it asks the console to open a menu of the visible units at the
 * release point. That happens only when the console is not busy, no battle is set, and the unit
 * registry's primary unit exists and has not moved for over a second of frame time.
 */
package app.game;

public final class ClickHandler implements GestureListener {
    public final Console handler;

    public ClickHandler(Console handler) {
        this.handler = handler;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        return false;
    }

    /**
     * Opens the menu only when the console is idle, there is no battle, a primary unit
     * exists, and that unit last moved more than 1000 ms ago.
     */
    @Override
    public final boolean onTouchUp(float x, float y) {
        if (!this.handler.isBusy() && Game2.battle == null) {
            UnitRegistry loader;
            ActiveEntry unit;
            // The registry or its primary unit may be absent, and either null skips the menu
            // without error.
            if ((loader = Game2.unitRegistry) != null) {
                if ((unit = loader.primary) != null) {
                    Renderer2 animator = unit.renderer;
                    // Both values are frame-clock times: with lastMoveTime 4000, a release at
                    // frame time 5000 gives 1000 and opens nothing, while 5001 opens the menu.
                    if (FrameClock.frameTime - animator.lastMoveTime > 1000) {
                        // Float coordinates are truncated toward zero, so 12.9 becomes 12.
                        this.handler.openMenu(true, UnitRegistry.collectVisible(), (int) x, (int) y);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final boolean onTap(int count, float x, float y) {
        return false;
    }

    @Override
    public final boolean onPan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public final boolean onFling(float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onZoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean onPinch(Vec2 initialPointer1, Vec2 initialPointer2, Vec2 pointer1, Vec2 pointer2) {
        return false;
    }

    @Override
    public final void onPinchStop() {
    }
}
