package app.game;

/**
 * One input event as the GUI root (InputEvent2) hands it down the widget tree.
 * Types: 1 pointer entered, 2 moved, 3 button down, 4 button up, 5 clicked, 6 dragged, 7 exited,
 * 8 wheel, 9 key pressed, 10 key released, 11 popup opened, 12 popup closed, 13 clear key state.
 * Key codes are libGDX's (Input.Keys).
 */
public final class InputEvent {
    /** Modifier bits as the GUI root keeps them (callers test 9 = shift, 36 = ctrl). */
    public static final int MODIFIER_LSHIFT = 1;
    public static final int MODIFIER_LCTRL = 4;
    public static final int MODIFIER_RSHIFT = 8;
    public static final int MODIFIER_RCTRL = 32;
    public static final int MODIFIER_LBUTTON = 64;
    public static final int MODIFIER_RBUTTON = 128;
    public static final int MODIFIER_MBUTTON = 256;
    public static final int MODIFIER_LALT = 512;
    public static final int MODIFIER_RALT = 1024;
    public static final int MODIFIER_BUTTONS = MODIFIER_LBUTTON | MODIFIER_RBUTTON | MODIFIER_MBUTTON;

    public int type;
    public int x;
    public int y;
    public int button;
    public int clicks;
    /** Wheel movement of a type 8 event. */
    public int deltaY;
    public int keyCode;
    public char character;
    public boolean typed;
    public int modifiers;
    /** True while a key or a pointer button is held for this event. */
    public boolean pressed;
    /** Set once the pointer moves with a button held; a press clears it, so a release can tell a drop. */
    public boolean dragStart;
    public boolean handled;
    public final InputEvent2 gui;

    public InputEvent(InputEvent2 gui) {
        this.gui = gui;
    }

    /** A key press (type 9). */
    public boolean isPressed() {
        return this.type == 9;
    }

    public boolean isDown() {
        return this.isPressed();
    }

    public boolean isKeyDown() {
        return this.isPressed();
    }

    public boolean isKeyPress() {
        return this.isPressed();
    }

    /** Events 1 to 8 come from the pointer. */
    public boolean isMouseEvent() {
        return this.type >= 1 && this.type <= 8;
    }

    public boolean isMouse() {
        return this.isMouseEvent();
    }

    public boolean isUp() {
        return this.isMouseEvent();
    }

    public boolean isTap() {
        return this.isMouseEvent();
    }

    public boolean isClick() {
        return this.isMouseEvent();
    }

    public boolean isPointer() {
        return this.isMouseEvent();
    }

    /** The end of a drag: a button went up and no pointer button is held any more. */
    public boolean isRelease() {
        return this.type == 4 && (this.modifiers & MODIFIER_BUTTONS) == 0;
    }

    public boolean isReleased() {
        return this.isRelease();
    }

    /** A typed character with no ctrl or alt held. */
    public boolean hasKeyCharNoModifiers() {
        return this.character != 0 && (this.modifiers & (MODIFIER_LCTRL | MODIFIER_RCTRL | MODIFIER_LALT | MODIFIER_RALT)) == 0;
    }

    public boolean isPopupEvent() {
        return this.type == 11 || this.type == 12;
    }

    public boolean isHandled() {
        return this.handled;
    }

    /** Copies this event with another type, for the synthetic enter/exit events. */
    InputEvent withType(int type) {
        InputEvent e = new InputEvent(this.gui);
        e.type = type;
        e.x = this.x;
        e.y = this.y;
        e.button = this.button;
        e.modifiers = this.modifiers;
        e.pressed = this.pressed;
        return e;
    }
}
