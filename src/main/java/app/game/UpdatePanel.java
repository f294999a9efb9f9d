package app.game;

/**
 * The panel an update runs from (UpdateStartTask starts it, UpdateWorkTask is its work): a status
 * bar with its text and progress, and the cancel and confirm buttons. phase is the update's step
 * (4 once the work runs).
 */
public final class UpdatePanel extends Widget {
    public final ProgressBar2 status = new ProgressBar2();
    public final Button cancel = new Button(Strings2.get(53));
    public final Button confirm = new Button(Strings2.get(52));
    public int phase;

    public UpdatePanel() {
        this.addComponent(this.status);
        this.addComponent(this.cancel);
        this.addComponent(this.confirm);
    }

    /** Shows the text on the status bar; a negative progress shows it as indeterminate. */
    public final void setStatus(String text, float progress) {
        this.status.setText(text);
        if (progress < 0) {
            this.status.state.setFlag(ProgressBar2.INDETERMINATE, true);
        } else {
            this.status.setProgress(progress);
        }
    }
}
