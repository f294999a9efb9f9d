/*
 * Handles //highlight for users with access level 5 by setting the shared UnitRegistry.lastId.
 */
package app.game;

public final class HighlightCommand extends CommandHandler {
    public HighlightCommand() {
        super("//highlight");
    }

    @Override
    public final void execute(String[] command) {
        if (Game2.hasAccessLevel(5)) {
            if (command.length < 2) {
                // With no argument the highlight is cleared to -1.
                UnitRegistry.lastId = -1;
                return;
            }
            Definition definition;
            // Names are tried before numbers, so a unit named "12" wins over id 12.
            if ((definition = Game2.unitRegistry.findByName(command[1])) != null) {
                UnitRegistry.lastId = definition.id;
                return;
            }
            try {
                UnitRegistry.lastId = Integer.parseInt(command[1]);
            } catch (NumberFormatException e) {
                // Neither a known name nor an integer, so the usage line is sent back.
                Game2.session.sendSystemMessage("/highlight <id or name>", MessageType2.GAME_NOTIFICATIONS);
            }
        }
    }
}
