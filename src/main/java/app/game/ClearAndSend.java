/*
 * When run, trims the stats window's tabs and requests one chat item's data. It reaches the
 * StatsWindow through the owner chain, records the item as the session's pendingChat and sends its
 * id in an IntPacket5.
 */
package app.game;

public final class ClearAndSend implements Runnable {
    public final HistoryTableModel owner;
    public final ChatItem request;

    public ClearAndSend(final HistoryTableModel owner, final ChatItem request) {
        super();
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        final StatsWindow statsWindow = this.owner.owner.owner;
        final int id = this.request.id;

        // Only the first tab is removed, and only when another one remains, so the window never
        // ends up with zero tabs.
        if (statsWindow.rootLayout.getTabCount() > 1) {
            final TabPane rootLayout = statsWindow.rootLayout;
            rootLayout.removeTab(rootLayout.getTab(0));
        }

        // The tournament asked about is the session's, which its answer (RecordListReader, StatsReport) fills.
        Game2.session.pendingChat = this.request;
        Game2.session.outbox.send(new IntPacket5(id));
    }
}
