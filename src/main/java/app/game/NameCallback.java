/*
 * Int handler that ignores its argument and refilters the social window's member table. It sets
 * onlyVisible from the toggle button's selection and nameFilter from the search field's text, then
 * refreshes the rows.
 */
package app.game;

public final class NameCallback implements IntHandler {
    public final ToggleButtonWidget source;
    public final SocialWindow owner;

    public NameCallback(SocialWindow window, ToggleButtonWidget source) {
        this.owner = window;
        this.source = source;
    }

    @Override
    public void accept(int value) {
        MemberTableScreen table = this.owner.scrollHost;
        boolean onlyOnline = this.source.isSelected();
        String name = this.owner.searchEditField.document.text.toString();
        ItemFilter2 tracker = table.filter;
        tracker.onlyVisible = onlyOnline;
        tracker.nameFilter = name;
        table.refreshRows();
    }
}
