package app.game;

/** The search field of the social window's second tab: each key refilters its table by name. */
public final class StatusListener implements IntHandler {
    public final SocialWindow window;

    public StatusListener(SocialWindow window) {
        this.window = window;
    }

    @Override
    public final void accept(int value) {
        this.window.listView.filter.nameFilter = this.window.searchField.editable.toString();
        this.window.listView.rebuildRows();
    }
}
