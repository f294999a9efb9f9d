package app.game;

/** A task that owns a render group and its draw queue; RemoveTaskRunnable takes the group away. */
public final class RenderTask {
    public final RenderGroup group;
    public final GroupQueue queue;

    public RenderTask(RenderGroup group, GroupQueue queue) {
        this.group = group;
        this.queue = queue;
    }
}
