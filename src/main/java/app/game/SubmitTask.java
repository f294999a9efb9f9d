/*
 * Captures a preview widget, an attachment and a mail window, and when run shows a confirmation
 * dialog over that session.
 */
package app.game;

public final class SubmitTask implements Runnable {
    public final PreviewWidget session;
    public final MailAttachment context;
    public final MailWindow listener;

    public SubmitTask(PreviewWidget session, MailAttachment context, MailWindow listener) {
        this.session = session;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Passes this task to OwnerRunner as the dialog's action, which keeps the three captured
        // fields reachable from it.
        Console.instance.show(new ConfirmDialog(Strings2.get(5589), new OwnerRunner(this), this.session));
    }
}
