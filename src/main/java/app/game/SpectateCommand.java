/*
 * Handles the /spectate chat command by looking up a unit by name and sending its id to the
 * server.
 */
package app.game;

public final class SpectateCommand extends CommandHandler {

    public SpectateCommand() {
        super("/spectate");
    }

    @Override
    public final void execute(String[] args) {
        // args[0] is the command word, so the target name is args[1] and any further words are
        // ignored.
        if (args.length < 2) {
            Game2.session
                .sendSystemMessage("/spectate <target name>", MessageType2.GAME_NOTIFICATIONS);
        } else {
            Definition target;
            if ((target = Game2.unitRegistry.findByName(args[1])) == null) {
                Game2.session.sendSystemMessage(Strings2.get(68), MessageType2.GAME_NOTIFICATIONS);
            } else {
                Game2.session.outbox.enqueue(new IntegerPacket(target.id));
            }
        }
    }
}
