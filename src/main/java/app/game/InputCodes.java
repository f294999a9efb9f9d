package app.game;

/** The codes of input events: whether a button code stands for a key rather than a mouse button. */
public abstract class InputCodes {
    /**
     * Forced choice, the codes being nowhere in the tree: the mouse's buttons are 0 to 2 (left,
     * right, middle: InputEvent2.handleTouch); any other button code is a key's.
     */
    public static boolean isKeyCode(int button) {
        return button > 2;
    }
}
