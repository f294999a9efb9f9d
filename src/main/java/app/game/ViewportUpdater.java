/*
 * Reports a touch-up at the tracker's first pointer unless the long press already fired; the
 * listener's return becomes the new fired flag, so once true later runs do nothing.
 */
package app.game;

final public class ViewportUpdater extends TimedTask {
    public final TouchGestureTracker context;

    public ViewportUpdater(TouchGestureTracker gestureTracker) {
        this.context = gestureTracker;
    }

    @Override
    public final void run() {
        TouchGestureTracker gestureTracker = this.context;
        if (!gestureTracker.longPressFired) {
            GestureListener gestureListener = gestureTracker.listener;
            Vec2 vec2 = gestureTracker.pointer1;
            gestureTracker.longPressFired = gestureListener.onTouchUp(vec2.x, vec2.y);
        }
    }
}
