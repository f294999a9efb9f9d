package app.game;

/**
 * Runs the owner's finish callback, then unregisters itself from the owner's callbacks.
 */
public final class FaderFinishTask implements Runnable {

    public final BaseEffectActor owner;

    public FaderFinishTask(BaseEffectActor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // If onFinish throws, the removal below never runs and this task stays registered.
        owner.onFinish();

        ((Widget) owner).fader.callbacks = ListenerArrays.removeElement(
                ((Widget) owner).fader.callbacks, this
        );
    }
}
