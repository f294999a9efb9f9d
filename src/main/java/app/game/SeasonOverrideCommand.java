/*
 * Handles /seasonoverride for callers with access level 3. It parses a season byte, stores it on
 * RegionState, refreshes every sprite-bank record and resumes the current screen.
 */
package app.game;

public final class SeasonOverrideCommand extends CommandHandler {
    public SeasonOverrideCommand() {
        super("/seasonoverride");
    }

    @Override
    public final void execute(String[] args) {
        // Callers without access level 3 get no reply at all.
        if (Game2.hasAccessLevel(3)) {
            if (args.length < 2) {
                Game2.session.sendSystemMessage("/seasonoverride <0-3, -1 to disable>",
                        MessageType2.GAME_NOTIFICATIONS);
            } else {
                byte season;
                try {
                    // Text that parseByte rejects, such as "x" or "200" (above 127), gets the
                    // usage message and stops the command; any byte it accepts goes on to
                    // setSeasonOverride.
                    season = Byte.parseByte(args[1]);
                } catch (NumberFormatException e) {
                    Game2.session.sendSystemMessage("/seasonoverride <0-3, -1 to disable>",
                            MessageType2.GAME_NOTIFICATIONS);
                    return;
                }
                RegionState.instance.setSeasonOverride(season);
                ItemRecord3[] records;
                // Records are refreshed only after the override is stored, so each refresh runs
                // with the new value already set.
                int length = (records = (ItemRecord3[]) Game2.cartridges.world.spriteBank.slots).length;

                for (int i = 0; i < length; ++i) {
                    records[i].refresh();
                }

                Screen screen = Game2.gameClient.currentScreen;
                if (screen != null) {
                    screen.onResume();
                }
            }
        }
    }
}
