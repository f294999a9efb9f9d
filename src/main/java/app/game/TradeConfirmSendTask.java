/*
 * When run, disables the trade panel's confirm button, sets its text to string 1956, sends a
 * one-byte message 2 through the session outbox, marks the trade's own kind confirmed and
 * refreshes the panel.
 */
package app.game;

public final class TradeConfirmSendTask implements Runnable {
    public final TradeConfirmTask task;

    public TradeConfirmSendTask(TradeConfirmTask in) {
        this.task = in;
    }

    @Override
    public final void run() {
        this.task.panel.confirmButton.setEnabled(false);
        this.task.panel.confirmButton.setText(Strings2.get(1956));
        Game2.session.outbox.send(new ByteMessage((byte) 2));
        TradeConfirmTask tradingInputChoice3 = this.task;
        tradingInputChoice3.trade.confirmed[tradingInputChoice3.trade.kind] = true;
        this.task.panel.refresh();
    }
}
