package app.game;

/**
 * Shows the actor again on whichever thread runs this task; onAttach hid it.
 */
public final class StartAsyncTask implements Runnable {

    public final BaseEffectActor actor;


    public StartAsyncTask(BaseEffectActor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.setVisible(true);
    }
}
