package app.game;

// Wrapper holding a reference to the dialog
public final class Wrapper {
    /**
     * Set once at construction. The constructor accepts null without checking.
     */
    public final ItemListDialog delegate;

    public Wrapper(ItemListDialog delegate) {
        this.delegate = delegate;
    }
}
