package app.game;

/**
 * Shows the actor again and fades it in from the transparent state onAttach left it in.
 */
public final class StartAsyncTask implements Runnable {

    public final BaseEffectActor actor;


    public StartAsyncTask(BaseEffectActor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.setVisible(true);
        this.actor.fader.fadeTo(Frame.WHITE, 100);
        // The window opens (Actor2.onOpen) once shown, its content themed: a frame after it joined the GUI.
        this.actor.onOpen();
    }
}
