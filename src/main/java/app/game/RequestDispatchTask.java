package app.game;

public final class RequestDispatchTask implements Runnable {
    public final ClickState request;
    public final QueueEntry target;
    public final GuildWindow callback;

    public RequestDispatchTask(GuildWindow callback, ClickState request, QueueEntry target) {
        this.callback = callback;
        this.request = request;
        this.target = target;
    }

    @Override
    public final void run() {
        ClickState state;
        // A request to remove the member (MISSING) first needs confirmation in a dialog naming the target
        // member. Any other request is sent at once with the target's sequence.
        if ((state = this.request).code == ClickState.MISSING.code) {
            ConfirmDialog dialog = new ConfirmDialog(Strings2.format(2724, this.target.listNode.label), new DispatchConfirmListener(this), this.callback);
            Console.instance.show(dialog);
        } else {
            Game2.session.outbox.send(new IdBlobPacket(this.target.sequence, state));
        }

    }
}
