package app.game;

/**
 * The staff overlay's search frame, opened and hidden by its search toggle (PanelRefreshTask3).
 * Closing it clears the overlay's field and deselects the toggle.
 */
public final class SearchFrame extends Actor2 {
    public final GameSession owner;

    public SearchFrame(GameSession owner) {
        this.owner = owner;
        this.setStyleName("admin-small-frame");
        this.setContent(new Panel());
        this.addCloseCallback(() -> {
            owner.hide(this);
            if (owner.searchFrame == this) {
                owner.searchFrame = null;
            }
            owner.toggle.setSelected(false);
        });
    }
}
