package app.game;

/**
 * A button's state (TWL's SimpleButtonModel): flag bits 1 hover, 2 pressed, 4 armed, 8 disabled,
 * 256 selected (for toggles). State listeners run on every state change; update listeners are the
 * button's click actions and run when the button fires.
 */
public class ListenerHost {
    public static final int HOVER = 1;
    public static final int PRESSED = 2;
    public static final int ARMED = 4;
    public static final int DISABLED = 8;

    public int flags;
    public Runnable[] stateListeners;
    public Runnable[] updateListeners;

    public final void setFlag(int mask, boolean on) {
        this.flags = on ? this.flags | mask : this.flags & ~mask;
    }

    private void changeFlag(int mask, boolean on) {
        if (((this.flags & mask) != 0) != on) {
            this.setFlag(mask, on);
            ListenerArrays.runAll(this.stateListeners);
        }
    }

    public final boolean isHover() {
        return (this.flags & HOVER) != 0;
    }

    public final boolean isPressed() {
        return (this.flags & PRESSED) != 0;
    }

    public final boolean isArmed() {
        return (this.flags & ARMED) != 0;
    }

    public final boolean isEnabled() {
        return (this.flags & DISABLED) == 0;
    }

    public final void setHover(boolean hover) {
        this.changeFlag(HOVER, hover);
    }

    /** Pressed: the pointer button (or key) is held on the button. */
    public final void setActive(boolean pressed) {
        this.changeFlag(PRESSED, pressed);
    }

    /** Armed: releasing now would fire the button. */
    public final void setFocused(boolean armed) {
        this.changeFlag(ARMED, armed);
    }

    public final void setEnabled(boolean enabled) {
        this.changeFlag(DISABLED, !enabled);
    }

    /** Whether a toggle is selected; a plain button never is. */
    public boolean isSuspended() {
        return false;
    }

    /** Selects or deselects a toggle; a plain button ignores it. */
    public void onFocusChanged(boolean selected) {
    }

    public final boolean isChecked() {
        return this.isSuspended();
    }

    public final void setChecked(boolean checked) {
        this.onFocusChanged(checked);
    }

    /** The button fired: runs the click actions. */
    public void notifyUpdated() {
        ListenerArrays.runAll(this.updateListeners);
    }

    /** The button joined a GUI. */
    public void onPreUpdate() {
    }

    /** The button left its GUI. */
    public void onPostUpdate() {
    }

    public final void addUpdateListener(Runnable action) {
        this.updateListeners = ListenerArrays.appendElement(this.updateListeners, action, Runnable.class);
    }

    public final void addStateListener(Runnable listener) {
        this.stateListeners = ListenerArrays.appendElement(this.stateListeners, listener, Runnable.class);
    }
}
