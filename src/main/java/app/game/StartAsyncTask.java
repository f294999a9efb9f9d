package app.game;

/**
 * Marks the actor started on whichever thread runs this task.
 */
public final class StartAsyncTask implements Runnable {

    public final BaseEffectActor actor;


    public StartAsyncTask(BaseEffectActor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.setStarted(true);
    }
}
