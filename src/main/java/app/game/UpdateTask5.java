package app.game;

public final class UpdateTask5 implements Runnable {

    public final Target target;

    public UpdateTask5(Target target) {
        this.target = target;
    }

    @Override
    public final void run() {
        Target target = this.target;
        // The host drops the target before the target's own onHide runs.
        target.host.onChildRemoved(target);
        target.onHide();
        return;
    }
}
