/*
 * A tile of kind 65 that, when spawning, shows a message naming the user and stores its two ids as
 * the user's and target's prevHp. It then shows one line for each side with text looked up by its
 * id.
 */
package app.game;

public final class TradeNotice extends Tile implements EntitySpawnCallback {
    @Override
    public final byte getKind() {
        return (byte) 65;
    }

    public final short playerIdA;
    public final short playerIdB;

    public TradeNotice(short playerIdA, short playerIdB) {
        this.playerIdA = playerIdA;
        this.playerIdB = playerIdB;
    }

    @Override
    public final void spawnEntity(Context4 user, Context4 target, boolean firstFlag, boolean secondFlag, short count, boolean lastFlag, Board board, Combatant combatant) {
        byte index = 2;
        board.showMessage(Strings2.buildMessage(TextCategory.MESSAGES, 14, board.textSource.indexFor(508, user), new String[]{user.getDisplayName()}));
        user.prevHp = this.playerIdA;
        target.prevHp = this.playerIdB;
        // Text ids are offset by 210000, so id 5 reads entry 210005, and each text is prefixed
        // with seven spaces before it goes into the line.
        String userText = Strings2.lookupText(this.playerIdA + 210000);
        board.showLine(Strings2.buildText(index, TextCategory.MESSAGES, 15, 103, new String[]{user.getDisplayName(), StringUtil.concat("       ", userText)}), user.slotIndex);
        String targetText = Strings2.lookupText(this.playerIdB + 210000);
        board.showLine(Strings2.buildText(index, TextCategory.MESSAGES, 15, 103, new String[]{target.getDisplayName(), StringUtil.concat("       ", targetText)}), target.slotIndex);
    }
}
