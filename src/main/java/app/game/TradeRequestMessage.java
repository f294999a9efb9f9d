/*
 * Tile of kind 66 whose spawnEntity reports an action between source and target using text id
 * 210000 plus baseId, so baseId 12 gives 210012. It sends one board message built from template 14
 * with both names and that text, and adds one line per side at that side's slot index. Finally it
 * copies baseId into both prevHp fields.
 */
package app.game;

public final class TradeRequestMessage extends Tile implements EntitySpawnCallback {
    public final short baseId;

    public TradeRequestMessage(short baseId) {
        this.baseId = baseId;
    }

    @Override
    public final byte getKind() {
        return 66;
    }

    @Override
    public final void spawnEntity(
            Context4 source,
            Context4 target,
            boolean mask,
            boolean reflected,
            short modifier,
            boolean critical,
            Board board,
            Combatant owner
    ) {
        TextCategory category = TextCategory.MESSAGES;
        // param is rule 619 evaluated for this source and target; it is passed to formatMessage
        // along with the two names and the text.
        int param = board.rules.evaluate(619, source, target);

        String[] messageArgs = new String[3];
        messageArgs[0] = source.getDisplayName();
        messageArgs[1] = target.getDisplayName();
        messageArgs[2] = Strings2.getText(210000 + this.baseId);

        board.sendMessage(Strings2.formatMessage(category, 14, param, messageArgs));

        String text = Strings2.getText(210000 + this.baseId);

        byte sourceSlot = source.slotIndex;
        String[] sourceArgs = new String[2];
        sourceArgs[0] = source.getDisplayName();
        sourceArgs[1] = TextUtil.concat("       ", text);

        board.addLine(Strings2.formatLine((byte) 2, category, 15, 103, sourceArgs), sourceSlot);

        byte targetSlot = target.slotIndex;
        String[] targetArgs = new String[2];
        targetArgs[0] = target.getDisplayName();
        targetArgs[1] = TextUtil.concat("       ", text);

        board.addLine(Strings2.formatLine((byte) 2, category, 15, 103, targetArgs), targetSlot);

        target.prevHp = source.prevHp = this.baseId;
    }
}
