/*
 * Sets the spinner's timer entry priority to 75, then ends editing when either the increment or
 * the decrement button is armed.
 */
package app.game;

public final class PostLoginTask implements Runnable {
    public final NumberSpinnerEditor owner;

    public PostLoginTask(NumberSpinnerEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        NumberSpinnerEditor nSEC = this.owner;
        nSEC.timerEntry.priority = 75;
        if (nSEC.incButton.model.isArmed() || nSEC.decButton.model.isArmed()) {
            nSEC.stopEditing();
        }
    }
}
