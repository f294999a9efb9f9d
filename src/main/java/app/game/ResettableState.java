package app.game;

/**
 * View state that holds an {@link InputEventType} and its animation values.
 */
public final class ResettableState extends ViewState {

    public InputEventType stateSet;

    public float targetAlpha;

    public float currentAlpha;

    public float speed;

    public float initialScale;

    public int activeIndex;

    /** Set to -1 on reset. */
    public int frameIndex;

    /** Default true. */
    public boolean looping = true;

    /**
     * Resets the inherited state and sets frameIndex to -1.
     */
    @Override
    public final void reset() {
        super.reset();
        // Set after super.reset so that -1 wins over anything the base reset assigns.
        this.frameIndex = -1;
    }

    /**
     * Returns the stateSet resource's toString representation.
     */
    @Override
    public final String toString() {
        // Throws NullPointerException while stateSet is null.
        return this.stateSet.toString();
    }


}
