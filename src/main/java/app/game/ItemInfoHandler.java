/*
 * Spawn callback that looks up the stored item and sends message 14 naming the source unit and the
 * item. The message's number comes from a slot cost added for the source. The callback then queues
 * a NegativeStageReset for the source unit on the board's pending list.
 */
package app.game;

public final class ItemInfoHandler extends Tile implements EntitySpawnCallback {
    public final short itemId;

    public ItemInfoHandler(short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final byte getKind() {
        return 82;
    }

    @Override
    public final void spawnEntity(
            Context4 targetUnit,
            Context4 sourceUnit,
            boolean forceOverwrite,
            boolean preserveProgress,
            short stageOverride,
            boolean skipVisualUpdate,
            Board board,
            Combatant combatant) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
        TextCategory messageType = TextCategory.MESSAGES;
        int value = board.battleState.addSlotCost(1010, sourceUnit);
        String[] args = new String[2];
        args[0] = sourceUnit.getDisplayName();
        args[1] = Strings2.text(item.nameIndex);
        board.sendMessage(Strings2.format(messageType, 14, value, args));
        board.pending.add(new NegativeStageReset(board, sourceUnit, Region.DEFAULT));
    }
}
