/*
 * Attaches item to the owner's parent only when indexOfChild does not find it there, so a repeated
 * run does not attach it again.
 */
package app.game;

public final class RemoveIfAbsentTask implements Runnable {

    public final Widget owner;
    public final Panel item;

    public RemoveIfAbsentTask(Widget owner, Panel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        if (this.owner.parent.indexOfChild(this.item) < 0) {
            this.owner.parent.attachChild(this.item);
        }
    }
}
