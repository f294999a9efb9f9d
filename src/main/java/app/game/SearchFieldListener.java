package app.game;

/** The guild member search field: each key refilters the member table with the field's text. */
public final class SearchFieldListener implements IntHandler {
    public final GuildWindow host;
    public final ToggleButtonWidget toggle;

    public SearchFieldListener(GuildWindow host, ToggleButtonWidget toggle) {
        this.host = host;
        this.toggle = toggle;
    }

    @Override
    public final void accept(int value) {
        this.host.searchField.setFilter(this.host.searchPanel.editable.toString(), this.toggle.isSelected());
    }
}
