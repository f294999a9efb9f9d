package app.game;

public final class AlternateSwapTask implements Runnable {
    public final MonsterPartyPanel target;

    public AlternateSwapTask(final MonsterPartyPanel target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        // Each run flips autoRefresh and turns the party bar between a row and a column: the lock
        // and move buttons sit beside each other across the slots' axis.
        if (this.target.autoRefresh) {
            this.target.autoRefresh = false;
            Panel pane = this.target.contentPane;
            pane.setHorizontalGroup(new ProportionalGroup(pane).addWidgets(this.target.slots).addGroup(this.target.contentPane.createParallelGroup(this.target.lockButton, this.target.moveButton)));
            pane = this.target.contentPane;
            pane.setVerticalGroup(ProxyFactory.createProxy(pane, pane).addWidgets(this.target.slots).addGroup(this.target.contentPane.createSequentialGroup(this.target.lockButton, this.target.moveButton)));
            return;
        }

        // When autoRefresh was off, the bar goes back to a column.
        this.target.autoRefresh = true;
        Panel pane = this.target.contentPane;
        pane.setHorizontalGroup(ProxyFactory.createProxy(pane, pane).addWidgets(this.target.slots).addGroup(this.target.contentPane.createSequentialGroup(this.target.lockButton, this.target.moveButton)));
        pane = this.target.contentPane;
        pane.setVerticalGroup(new ProportionalGroup(pane).addWidgets(this.target.slots).addGroup(this.target.contentPane.createParallelGroup(this.target.lockButton, this.target.moveButton)));
    }
}
