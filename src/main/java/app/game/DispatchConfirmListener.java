package app.game;

/**
 * Run when the removal of a guild member (RequestDispatchTask) is confirmed: sends the request
 * with the member's sequence.
 */
public final class DispatchConfirmListener implements Runnable {
    public final RequestDispatchTask task;

    public DispatchConfirmListener(RequestDispatchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Game2.session.outbox.send(new IdBlobPacket(this.task.target.sequence, this.task.request));
    }
}
