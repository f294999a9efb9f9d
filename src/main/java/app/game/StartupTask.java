package app.game;

/**
 * Runs once to open the game session from the pending UpdateTask held in Game2.login.
 */
public final class StartupTask implements Runnable {

    public final GameStateHandler owner;

    public StartupTask(GameStateHandler gameStateHandler) {
        this.owner = gameStateHandler;
    }

    @Override
    public final void run() {
        UpdateTask login;
        Controller4 clientPacketHandler = new Controller4((login = Game2.login).sessionId, login.server, login.token);
        clientPacketHandler.session = this.owner.owner.session;
        Game2.session = clientPacketHandler;
        NetConnector.connectToTarget(Game2.session);
        // A null channel means the connection failed. The pending task is marked FAILED, with its
        // session id set to -1 and its token emptied.
        if (Game2.session.outbox == null) {
            // Connection failed: clear the pending session data and move the state on
            UpdateTask pending = Game2.login;
            MessageKind status = MessageKind.FAILED;
            pending.status = status;
            pending.sessionId = -1;
            pending.token = new byte[0];
            if (pending.state == 11) {
                if (status == MessageKind.WITH_ITEMS) {
                    pending.state = 12;
                    pending.release();
                } else {
                    pending.state = 13;
                }
            }
            // On failure, states 11, 12 and 14 all end at 13.
            if ((pending.state == 12 || pending.state == 14) && status != MessageKind.WITH_ITEMS) {
                pending.state = 13;
            }
            return;
        }
        Controller4 clientSession = Game2.session;
        clientSession.session = this.owner.owner.session;
        // Release happens before nulling. After a successful connect, Game2.login is null.
        Game2.login.release();
        Game2.login = null;
        this.owner.owner.primaryField.setText("", false);
        this.owner.owner.secondaryField.setText("", false);

    }
}
