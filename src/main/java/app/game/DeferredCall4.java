package app.game;

/**
 * Captures the arguments of one handleKey call so it can be handed on as a Runnable and run
 * later. target is held by reference, so changes made to it before run are seen.
 */
public final class DeferredCall4 implements Runnable
{
    public final byte priority;
    public final Vector3 target;
    public final int delay;
    public final boolean loop;
    public final boolean force;
    public final boolean silent;
    public final Screen owner;
    
    public DeferredCall4(final Screen owner, final byte priority, final Vector3 target, final int delay, final boolean loop, final boolean force, final boolean silent) {
        this.owner = owner;
        this.priority = priority;
        this.target = target;
        this.delay = delay;
        this.loop = loop;
        this.force = force;
        this.silent = silent;
    }
    
    @Override
    public final void run() {
        this.owner.handleKey(this.priority, this.target, this.delay, this.loop, this.force, this.silent);
    }
}
