/*
 * Battle action that, when spawned, fetches the item for its stored id, passes that id to the
 * target's setFrameDelay and posts a message naming the target's species and the item. getKind
 * reports the fixed code -12.
 */
package app.game;

public final class ItemOrderAction extends Tile implements EntitySpawnCallback {
    public final short itemId;

    public ItemOrderAction(short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        // getOrCreate means an Item is always available here, so its nameIndex can be read for the
        // message.
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
        target.setFrameDelay(this.itemId);
        board.addMessage(Strings2.formatMessage(board.battleState.addSlotCost(200371, target), target.getSpeciesName(), Strings2.getString(item.nameIndex)));
    }

    @Override
    public final byte getKind() {
        return (byte) -12;
    }
}
