/*
 * Queues a BoolIntMessage holding true and the local unit's selfId on the session outbox.
 */
package app.game;

public final class SendUpdateTask implements Runnable
{

    @Override
    public final void run()
    {
        GameSession2 session;
        (session = Game2.session).outbox.enqueue(new BoolIntMessage(true, Game2.unitRegistry.selfId));
    }
}
