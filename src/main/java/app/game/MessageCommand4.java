/*
 * A Tile of kind 98 that, when spawnEntity runs, posts a message about the target to the board.
 * The mode picks the message template, looked up by board.rules for that target and filled with
 * the target's display name. Mode 0 also sets the target's stoned flag to true, and mode 2 sets it
 * to false. Modes 1 and 3 only post, with mode 3 adding a level-based text. Any other mode does
 * nothing.
 */
package app.game;

public final class MessageCommand4 extends Tile implements EntitySpawnCallback {
    public final byte mode;
    public final short level;

    public MessageCommand4(byte b, short s) {
        this.mode = b;
        this.level = s;
    }

    @Override
    public final byte getKind() {
        return 98;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean corpse, boolean taken, short spreadHoriz, boolean spreadVert, Board board, Combatant stateMask) {
        boolean stoned;
        // Cases that return skip the stoned assignment below; only modes 0 and 2 reach it.
        switch (this.mode) {
            case 0:
                board.post(Strings2.format(TextCategory.MESSAGES, 14, board.rules.lookup(881, target), new String[]{target.getDisplayName()}));
                stoned = true;
                break;
            case 1:
                board.post(Strings2.format(TextCategory.MESSAGES, 14, board.rules.lookup(887, target), new String[]{target.getDisplayName()}));
                return;
            case 2:
                board.post(Strings2.format(TextCategory.MESSAGES, 14, board.rules.lookup(884, target), new String[]{target.getDisplayName()}));
                stoned = false;
                break;
            case 3:
                // The short level is widened to int before adding, so it cannot overflow: level 5
                // gives text id 110005, and the largest short gives 142767.
                board.post(Strings2.format(TextCategory.MESSAGES, 14, board.rules.lookup(890, target), new String[]{target.getDisplayName(), Strings2.text(this.level + 110000)}));
                return;
            default:
                return;
        }
        target.stoned = stoned;
    }
}
