package app.game;

/**
 * Tracks which gamepad handler is current on the shared ControllerHolder. onBegin claims the slot
 * only while it is empty, and onEnd clears it only if the ending caller is the one held. Select,
 * hover and drag always take the slot over, and each of them returns false.
 */
public class ControllerTracker extends EmptyListener {

    public final ControllerHolder owner;

    public ControllerTracker(ControllerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin(GamepadHandler controller) {
        if (this.owner.currentController == null) {
            this.owner.currentController = controller;
        }
    }

    @Override
    public void onEnd(PlaceholderMarker caller) {
        if (this.owner.currentController == caller) {
            this.owner.currentController = null;
        }
    }

    @Override
    public final boolean onSelect(GamepadHandler controller, int event) {
        this.owner.currentController = controller;
        return false;
    }

    @Override
    public final boolean onHover(GamepadHandler controller, int event) {
        this.owner.currentController = controller;
        return false;
    }

    @Override
    public final boolean onDrag(GamepadHandler controller, int event, float value) {
        this.owner.currentController = controller;
        return false;
    }
}
