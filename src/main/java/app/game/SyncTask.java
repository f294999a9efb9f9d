/*
 * Runnable that applies a social window's toggle state and search text to its member table's
 * filter, then refreshes the rows.
 */
package app.game;

public final class SyncTask implements Runnable
{
    public final ToggleButtonWidget source;
    public final SocialWindow owner;
    
    public SyncTask(final SocialWindow window, final ToggleButtonWidget toggle) {
        this.owner = window;
        this.source = toggle;
    }
    
    @Override
    public final void run() {
        final MemberTableScreen table = this.owner.scrollHost;
        final boolean suspended = this.source.isSelected();
        final String query = this.owner.searchEditField.editable.toString();
        final ItemFilter2 filter = table.filter;
        // Both filter fields are set before refreshRows so the rebuilt rows see the new state;
        // searchActive then mirrors the toggle.
        filter.onlyVisible = suspended;
        filter.nameFilter = query;
        table.refreshRows();
        this.owner.searchActive = this.source.isSelected();
    }
}
