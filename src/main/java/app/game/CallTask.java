/*
 * Runnable that calls perform() on the held ActionTarget each time it runs.
 */
package app.game;

public final class CallTask
    implements Runnable
{

    public final ActionTarget target;

    public CallTask(ActionTarget actionTarget)
    {
        target = actionTarget;
    }

    @Override
    public final void run()
    {
        target.perform();
    }
}
