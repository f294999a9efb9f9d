package app.game;

/** A resource holding a single boolean flag. */
public final class FlagState extends Resource {
    /**
     * False unless set through the second constructor.
     */
    public boolean enabled = false;
    public FlagState() {
    }
    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }
}
