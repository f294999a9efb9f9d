/*
 * Gesture listener whose handlers do nothing and return false, so no gesture is reported as
 * consumed. Subclasses can override the callbacks they need, except onPinchStop.
 */
package app.game;

public class NoOpInputListener2 implements GestureListener {
    @Override
    public void reset() {
    }

    @Override
    public boolean onTouchDown(final float x, final float y) {
        return false;
    }

    @Override
    public boolean onTouchUp(final float x, final float y) {
        return false;
    }

    @Override
    public boolean onTap(final int count, final float x, final float y) {
        return false;
    }

    @Override
    public boolean onPan(final float x, final float y, final float deltaX, final float deltaY) {
        return false;
    }

    @Override
    public boolean onFling(final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public boolean onZoom(final float initialDistance, final float distance) {
        return false;
    }

    @Override
    public boolean onPinch(final Vec2 initialPointer1, final Vec2 initialPointer2, final Vec2 pointer1, final Vec2 pointer2) {
        return false;
    }

    /**
     * onPinchStop is final and empty, so no subclass can react to the end of a pinch through this
     * method.
     */
    @Override
    public final void onPinchStop() {
    }
}
