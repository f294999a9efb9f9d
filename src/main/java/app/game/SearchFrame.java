package app.game;

/**
 * The staff overlay's search frame, opened and hidden by its search toggle (SearchFrameToggleTask): a
 * field whose Enter searches the players by the name typed (GameSession.search). Closing it
 * clears the overlay's field and deselects the toggle.
 */
public final class SearchFrame extends Actor2 {
    public final GameSession owner;
    public final Widget2 field;

    public SearchFrame(GameSession owner) {
        this.owner = owner;
        this.setStyleName("admin-small-frame");
        this.field = new Widget2() {
            @Override
            public void execute(String text) {
                owner.search(text);
            }
        };
        this.field.setStyleName("editfield");
        Panel content = new Panel();
        content.setHorizontalGroup(content.createParallelGroup(this.field));
        content.setVerticalGroup(content.createSequentialGroup(this.field));
        this.setContent(content);
        this.addCloseCallback(() -> {
            owner.hide(this);
            if (owner.searchFrame == this) {
                owner.searchFrame = null;
            }
            owner.toggle.setSelected(false);
        });
    }
}
