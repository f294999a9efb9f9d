package app.game;

/** The staff player search window: the list of players a search reply names (searchPanel). */
public final class AdminPlayerSearchFrame extends Actor2 {
    public final PlayerRoster searchPanel = new PlayerRoster();

    public AdminPlayerSearchFrame() {
        this.setStyleName("admin-small-frame");
        this.setContent(this.searchPanel);
        this.addCloseCallback(this::dismiss);
    }
}
