/*
 * A Runnable that keeps its owner actor, drops the event argument, and does nothing when run.
 */
package app.game;

public final class OwnerNotifier implements Runnable {
    @Override
    public void run() {
        // No action is taken.
    }

    public OwnerNotifier(BaseEffectActor owner, InputEvent2 event) {
        this.owner = owner;
    }

    public final BaseEffectActor owner;
}
