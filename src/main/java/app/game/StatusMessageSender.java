/*
 * Acts as a non-passable tile of kind 12 whose spawn callback switches the board's weather to the
 * one given at construction and shows a message about the change. The old weather is read before
 * the new one is stored. A repeated weather, a return to NORMAL and a change to any other weather
 * each pick their message differently, and the battle screen, if present, is told last.
 */
package app.game;

public final class StatusMessageSender extends Tile implements EntitySpawnCallback {
    public final Weather state;

    public StatusMessageSender(Weather weather) {
        this.state = weather;
    }

    @Override // app.game.Tile
    public byte getKind() {
        return (byte) 12;
    }

    @Override // app.game.Tile
    public boolean isPassable() {
        return false;
    }

    @Override // app.game.EntitySpawnCallback
    public void spawnEntity(Context4 origin, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        Weather previous = board.weatherState.mode;
        Weather next = this.state;
        BattleScreen screen = Game2.gameClient.battleScreen;
        board.weatherState.mode = next;
        // When the weather repeats, ordinals 2 and 6 share one message, and ordinals not listed
        // here show none.
        if (previous == next) {
            switch (next.ordinal()) {
                case 1:
                    board.showMessage(Strings2.text(200400));
                    break;
                case 2:
                case 6:
                    board.showMessage(Strings2.text(200401));
                    break;
                case 3:
                    board.showMessage(Strings2.tableText(TextCategory.MESSAGES, 15, 95));
                    break;
                case 4:
                    board.showMessage(Strings2.tableText(TextCategory.MESSAGES, 15, 96));
                    break;
                case 5:
                    board.showMessage(Strings2.text(200402));
                    break;
                case 7:
                    board.showMessage(Strings2.text(200369));
                    break;
            }
        } else if (next == Weather.NORMAL) {
            // Ending a weather shows the table entry at the old code + 88, so a code of 2 gives
            // entry 90. Only EVENT_HALLOWEEN_STORM with a code above FOG's uses its own text.
            if (previous.code <= Weather.FOG.code || previous != Weather.EVENT_HALLOWEEN_STORM) {
                board.showMessage(Strings2.tableText(TextCategory.MESSAGES, 15, previous.code + 88));
            } else {
                board.showMessage(Strings2.text(200367));
            }
        } else {
            switch (next.ordinal()) {
                case 6:
                    break;
                case 7:
                    board.showMessage(Strings2.text(200370));
                    break;
                case 8:
                    board.showMessage(Strings2.text(200381));
                    break;
                default:
                    board.showMessage(Strings2.tableText(TextCategory.MESSAGES, 15, next.code + 83));
                    break;
            }
        }
        if (screen != null) {
            screen.onWeatherChanged(next);
        }
    }
}
