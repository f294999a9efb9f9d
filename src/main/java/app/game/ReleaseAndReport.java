/*
 * Closes a confirm dialog and reports its answer. run removes the dialog from its cell and
 * disposes it, then sends the dialog's confirm text, tagged with the request's id, through the
 * session outbox.
 */
package app.game;

public final class ReleaseAndReport implements Runnable
{
    public final ConfirmDialog9 task;
    public final Widget cell;
    public final GameState request;
    
    public ReleaseAndReport(final ConfirmDialog9 task, final Widget cell, final GameState request) {
        this.task = task;
        this.cell = cell;
        this.request = request;
    }
    
    @Override
    public final void run() {
        this.cell.removeComponent(this.task);
        this.task.dispose();
        Game2.session.outbox.send(new NamedValuePacket(this.request.id, this.task.confirmText.document.text.toString()));
    }
}
