package app.game;

import com.studiohartman.jamepad.ControllerButton;

/**
 * One controller input bound to a key code: a button, or an axis pushed one way (positive).
 * Unset parts are -1.
 */
public final class InputBinding {
    public final int key;
    public int button = -1;
    public int axis = -1;
    public boolean positive;

    public InputBinding(int key) {
        this.key = key;
    }

    public final void setButton(int button) {
        this.button = button;
        this.axis = -1;
    }

    public final void setAxis(int axis, boolean positive) {
        this.axis = axis;
        this.positive = positive;
        this.button = -1;
    }

    /** The bound input's name: the button's, or the axis's with its sign. */
    public final String getName() {
        if (button >= 0) {
            return ControllerButton.values()[button].name();
        }
        if (axis < 0) {
            return "";
        }
        return GamepadAxis.values()[axis].name() + (positive ? "+" : "-");
    }
}
