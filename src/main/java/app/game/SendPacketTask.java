/*
 * Runnable that queues a ValueMessage on the session outbox, built from the chat item's id and the
 * slot entry's id, then turns tournaments off on the panel's owner.
 */
package app.game;

public final class SendPacketTask
    implements Runnable
{

    public final ChatItem info;
    public final SlotEntry2 state;
    public final StatsWindow panel;

    public SendPacketTask(StatsWindow longlistimerpanel, ChatItem cylog, SlotEntry2 s7)
    {
        panel = longlistimerpanel;
        info = cylog;
        state = s7;
    }

    @Override
    public final void run()
    {
        GameSession2 session = Game2.session;
        session.outbox.enqueue(new ValueMessage(info.id, state.id));
        panel.owner.toggleTournaments(false);
    }
}
