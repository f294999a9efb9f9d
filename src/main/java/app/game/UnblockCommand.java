/*
 * Handles "/unblock": with fewer than two arguments it shows the usage line, otherwise it sends
 * args[1] as the name in a NamePacket2.
 */
package app.game;

public final class UnblockCommand extends CommandHandler {
    public UnblockCommand() {
        super("/unblock");
    }

    @Override
    public final void execute(String[] args) {
        if (args.length < 2) {
            Game2.session.sendSystemMessage("/unblock <target name>", MessageType2.GAME_NOTIFICATIONS);
        } else {
            String name = args[1];
            // Only args[1] is sent; later arguments are ignored.
            Game2.session.outbox.enqueue(new NamePacket2(name));
        }
    }
}
