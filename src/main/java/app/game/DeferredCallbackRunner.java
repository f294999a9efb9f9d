/*
 * Runnable that, when run, removes its dialog from the dialog's parent, and does nothing if the
 * dialog has no parent.
 */
package app.game;

public final class DeferredCallbackRunner implements Runnable {

    public final ConfirmDialog owner;

    public DeferredCallbackRunner(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.parent != null) {
            this.owner.parent.removeChild(this.owner);
        }
    }
	
}
