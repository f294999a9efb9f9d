package app.game;

/**
 * The base of the choice screens (the second meaning of PlayerState): what SelectionKeyHandler
 * drives. state is 1 while choosing, 2 once a choice is shown, 3 once it is confirmed and 4 when
 * no key is taken any more; cursor is the choice under the cursor (-1 none), target the animation
 * of a choice still under way and timer the time in the current state.
 */
public abstract class SelectionScreen {
    public int state;
    public int cursor = -1;
    public LayerBuilder target;
    public float timer;

    /** Puts the cursor on the given choice. */
    public abstract void moveCursor(int index);

    /** Shows the choice at index as chosen. */
    public abstract void beginTarget(int index);

    /** Confirms the choice shown. */
    public abstract void confirmTarget();
}
