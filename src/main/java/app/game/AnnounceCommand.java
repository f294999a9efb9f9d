/*
 * Spawn callback of kind 5 that shows a text about a unit and queues one board action for it. The
 * joined flag fixed at construction picks both the text index and the action type.
 */
package app.game;

public final class AnnounceCommand extends Tile implements EntitySpawnCallback {
    public final boolean joined;

    public AnnounceCommand(boolean joined) {
        this.joined = joined;
    }

    @Override
    public final byte getKind() {
        return 5;
    }

    @Override
    public final void spawnEntity(Context4 target, Context4 actionAppendTask,
                                  boolean actionOnA, boolean actionOnZ, short actionIfZ,
                                  boolean actionIfY, Board board, Combatant combatant) {
        ExpiringResource action;
        // When joined is true, the text goes to a dialog and a ModeSwitchAction is built.
        // Otherwise it goes to a plain message and a PartyJoinAction is built. Both texts use
        // message 14 with a looked-up index and the unit's display name.
        if (this.joined) {
            board.showDialog(Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(288, actionAppendTask), actionAppendTask.getDisplayName()), "");
            action = new ModeSwitchAction((byte) 0, new TargetSelector(target).select(actionAppendTask));
        } else {
            board.showMessage(Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(294, actionAppendTask), actionAppendTask.getDisplayName()));
            action = new PartyJoinAction(board, actionAppendTask, (byte) 0);
        }
        // Each call queues exactly one action, after the text has been shown.
        board.actions.add(action);
    }
}
