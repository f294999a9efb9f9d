/*
 * Run as a timed task, run places the owner's target two below owner.ids[1] and its parent at the
 * ids themselves. Example: ids {5,10} put the target at (5,8) and the parent at (5,10). The target
 * then shows and jumps, while the parent pauses and then shows.
 */
package app.game;

// Places the owner's unit and its partner at the owner's ids and queues their
// show animations.
public final class ButtonSequence extends TimedTask {
    public final DelayedShowTask owner;

    public ButtonSequence(DelayedShowTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.target.info.set(false, owner.ids[0], (short)(owner.ids[1] - 2), (byte)0, (byte)0);
        owner.target.renderer.resetAfterSync(owner.target.info);
        owner.target.renderer.attachModel((Actor)null, false, Vector3.Zero);
        owner.target.renderer.enqueueActions(Direction.nds_show, Direction.nds_jump_double_32_down);

        owner.target.parent.info.set(false, owner.ids[0], owner.ids[1], (byte)0, (byte)0);
        owner.target.parent.renderer.resetAfterSync(owner.target.parent.info);
        owner.target.parent.renderer.enqueueActions(Direction.nds_pause_32, Direction.nds_show);
    }
}
