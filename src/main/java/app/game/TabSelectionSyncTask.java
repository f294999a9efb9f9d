/*
 * Runnable that marks only the selected tab's contents as selected, clears the rest, then sets the
 * pane's ready flag.
 */
package app.game;

public final class TabSelectionSyncTask implements Runnable {
    public final TabPane context;

    public TabSelectionSyncTask(final TabPane context) {
        this.context = context;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.context.tabs.size(); ++i) {
            this.context.tabs.get(i).contents.setSelected(this.context.getSelectedIndex() == i);
        }
        this.context.ready = true;
    }
}
