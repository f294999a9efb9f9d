package app.game;

public final class AlternateSwapTask implements Runnable {
    public final MonsterPartyPanel target;

    public AlternateSwapTask(final MonsterPartyPanel target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        // Each run flips autoRefresh and swaps which effect uses the shown bounds. When
        // autoRefresh was on, enter uses TransitionFactory with the shown bounds and exit uses
        // ProxyFactory with the hidden bounds.
        if (this.target.autoRefresh) {
            this.target.autoRefresh = false;
            Panel pane = this.target.contentPane;
            pane.setEnterEffect(TransitionFactory.create(pane, pane).forSlots(this.target.slots).withBounds(this.target.contentPane.getShownBounds(this.target.lockButton, this.target.moveButton)));
            pane = this.target.contentPane;
            pane.setExitEffect(ProxyFactory.createProxy(pane, pane).forSlots(this.target.slots).withBounds(this.target.contentPane.getHiddenBounds(this.target.lockButton, this.target.moveButton)));
            return;
        }

        // When autoRefresh was off, the pairing is reversed: enter uses a proxy with the hidden
        // bounds and exit uses a transition with the shown bounds.
        this.target.autoRefresh = true;
        Panel pane = this.target.contentPane;
        pane.setEnterEffect(ProxyFactory.createProxy(pane, pane).forSlots(this.target.slots).withBounds(this.target.contentPane.getHiddenBounds(this.target.lockButton, this.target.moveButton)));
        pane = this.target.contentPane;
        pane.setExitEffect(TransitionFactory.create(pane, pane).forSlots(this.target.slots).withBounds(this.target.contentPane.getShownBounds(this.target.lockButton, this.target.moveButton)));
    }
}
