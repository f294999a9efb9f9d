/*
 * When run, it puts the context's base actor at its index into state 2, then schedules two
 * follow-up tasks that receive this task. A ButtonSequence runs after 0.15 s and a ShowSourceTask
 * runs after a longer computed delay.
 */
package app.game;

public final class DelayedShowTask implements Runnable {

    public final EnemyAction context;
    public final ActiveEntry target;
    public final short[] ids;
    public final EntityInfo callback;

    public DelayedShowTask(final EnemyAction context, final ActiveEntry target, final short[] ids, final EntityInfo callback) {
        this.context = context;
        this.target = target;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.context.board.baseActors[this.context.index].setState(2, false, null);
        final ButtonSequence sequence = new ButtonSequence(this);
        TaskScheduler.getInstance().schedule(sequence, 0.15f);
        final ShowSourceTask showTask = new ShowSourceTask(this);
        // The millisecond delays are summed with an extra 200 ms and divided by 1000 to give
        // seconds.
        TaskScheduler.getInstance().schedule(showTask, (Direction.nds_show.delay + 200 + Direction.nds_jump_double_32_down.delay) / 1000f);
    }

}
