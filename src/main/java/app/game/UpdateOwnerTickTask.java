/*
 * A Runnable whose every run calls update on its owner through UpdateOwner.tick.
 */
package app.game;

public final class UpdateOwnerTickTask implements Runnable {

    public final UpdateOwner owner;

    public UpdateOwnerTickTask(UpdateOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UpdateOwner.tick(owner);
    }
}
