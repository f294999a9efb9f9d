/*
 * Runnable that sets the target widget's background to the given Paint, starts the fader toward
 * Frame.WHITE and then removes itself from the fader's callback array.
 */
package app.game;

public final class FlashTask implements Runnable {
    public final Widget target;
    public final Paint applier;
    public final ColorFader closer;

    public FlashTask(final Widget listener, final Paint applier,
              final ColorFader closer) {
        this.target = listener;
        this.applier = applier;
        this.closer = closer;
    }

    @Override
    public final void run() {
        this.target.background = this.applier;
        this.closer.fadeTo(Frame.WHITE, 100);
        // The element removed is this task, so after one run this instance is no longer in
        // closer.callbacks.
        this.closer.callbacks = ListenerArrays
                .removeElement(this.closer.callbacks, this);
    }
}
