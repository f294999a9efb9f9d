/*
 * Wraps a notifyState call on one fixed owner so it can be handed over as a Runnable.
 */
package app.game;

/** Calls {@link Notifier#notifyState} with 5 when run. */
public final class DelayedNotifyTask implements Runnable
{
    public final Notifier owner;

    public DelayedNotifyTask(Notifier owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.notifyState((byte) 5);
    }
}
