/*
 * When run, sends the owner's id as an IntPacket3 through the current Game2 session's outbox.
 */
package app.game;

public final class DispatchTask5 implements Runnable {
    public final GameState owner;

    public DispatchTask5(GameState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameSession2 session = Game2.session;
        int i = owner.id;
        IntPacket3 req = new IntPacket3(i);
        session.outbox.send(req);
    }
}
