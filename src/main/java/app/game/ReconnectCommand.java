package app.game;

/** Reconnects by starting the client again (AppInputHandler.restart, as ErrorAwareStarter does). */
public final class ReconnectCommand extends CommandHandler {
    public ReconnectCommand() {
        super("reconnect");
    }

    @Override
    public final void execute(String[] args) {
        Game2.inputHandler.restart();
    }
}
