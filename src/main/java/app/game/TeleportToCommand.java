package app.game;

/** The console's "teleport NAME": asks the server to move the player to NAME, as TeleportCommand does. */
public final class TeleportToCommand extends CommandHandler {
    public TeleportToCommand() {
        super("teleport");
    }

    @Override
    public final void execute(String[] args) {
        StringBuilder name = new StringBuilder();
        for (int i = 1; i < args.length; ++i) {
            if (i > 1) {
                name.append(' ');
            }
            name.append(args[i]);
        }
        if (name.length() != 0) {
            Game2.session.sendNormalMessage("//teleportto " + name);
        }
    }
}
