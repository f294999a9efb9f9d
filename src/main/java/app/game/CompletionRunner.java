/*
 * When run, removes a confirm dialog from its host, calls finish on it, and then gives focus to
 * the callback widget if one was supplied.
 */
package app.game;

public final class CompletionRunner implements Runnable {
    public final Widget callback;
    public final ConfirmDialog3 task;

    public CompletionRunner( ConfirmDialog3 task, Widget callback ) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.task.host.unregister( this.task );
        this.task.finish();
        if (this.callback != null) {
            FocusManager.requestFocus( this.callback );
        }

    }
}
