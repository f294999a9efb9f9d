package app.game;

/**
 * The bracket row's button for a played match (StatsReport, flag 2): asks for that match like the
 * match list does (ShowMessageTask), then closes the owner's options.
 */
public final class RunAction implements Runnable {

    public final StatsWindow panel;
    public final SlotEntry2 slot;

    public RunAction(StatsWindow panel, SlotEntry2 slot) {
        this.panel = panel;
        this.slot = slot;
    }

    @Override
    public final void run() {
        // The slot's count is taken as the match's number, the value the button needs above 0.
        Game2.session.outbox.enqueue(new ValueMessage(this.slot.count));
        this.panel.owner.toggleTournaments(false);
    }
}
