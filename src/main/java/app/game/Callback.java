/*
 * Runnable that closes one tab of a StatsWindow's root layout when it runs. It acts only on a tab
 * that is not selected and still has a listener. It removes that listener from the owner's
 * container, takes the tab out of the tab bar and the tab list, then resets the first and last
 * markers on the tabs that remain.
 */
package app.game;

public final class Callback implements Runnable
{
    public final InventoryTab tab;

    public final StatsWindow host;

    public Callback(final StatsWindow host, final InventoryTab tab) {
        this.host = host;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // Selected tabs and tabs already closed (listener null) are left alone, so a second run
        // does nothing.
        if (this.tab != this.host.rootLayout.selectedTab && this.tab.listener != null) {
            // The tab's contents must be a child of this layout's tab bar, or the tab is rejected.
            if (((Widget)this.tab.contents).parent != this.host.rootLayout.tabBar) {
                throw new IllegalArgumentException("Invalid tab");
            }
            int index = -1;
            if (this.tab == this.host.rootLayout.selectedTab) {
                index = this.host.rootLayout.tabs.indexOf(this.tab);
            }
            if (this.tab.listener != null) {
                if (this.tab.listener != null) {
                    this.tab.owner.container.removeChild(this.tab.listener);
                }
                // Clearing the listener is what makes later runs skip this tab.
                this.tab.listener = null;
            }
            this.host.rootLayout.tabBar.removeChild(this.tab.contents);
            this.host.rootLayout.tabs.remove(this.tab);
            if (index >= 0 && !this.host.rootLayout.tabs.isEmpty()) {
                this.host.rootLayout.selectTab(this.host.rootLayout.tabs.get(Math.min(this.host.rootLayout.tabs.size() - 1, index)));
            }
            // Mark the first and last remaining tabs
            for (int count = this.host.rootLayout.tabs.size(), i = 0; i < count; ++i) {
                final TimedFlagMap flags = ((Widget)this.host.rootLayout.tabs.get(i).contents).state;
                flags.setFlag(TabPane.FIRST_TAB, i == 0);
                flags.setFlag(TabPane.LAST_TAB, i == count - 1);
            }
            // With more than two tabs left, selection moves to the first tab if the selected tab is gone.
            if (this.host.rootLayout.getTabCount() > 2 && !this.host.rootLayout.tabs.contains(this.host.rootLayout.selectedTab)) {
                this.host.rootLayout.selectTab(this.host.rootLayout.tabAt(0));
            }
        }
    }
}
