/*
 * Defers a menu action: the action byte is fixed when the task is built and passed to
 * performAction when run.
 */
package app.game;

public final class ByteActionTask implements Runnable
{
    public final byte actionType;
    public final BattleMenu self;

    public ByteActionTask(BattleMenu self, byte actionType)
    {
        this.self = self;
        this.actionType = actionType;
    }

    @Override
    public final void run()
    {
        self.performAction(actionType);
    }
}
