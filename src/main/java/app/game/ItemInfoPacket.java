/*
 * A kind-55 check that, on spawn, fetches the item by id and sets the target's triangle index to
 * the threshold. It then posts a message naming the target and the item, and queues a Chain task
 * that carries a HUD effect for the target at its board position.
 */
package app.game;

public final class ItemInfoPacket extends ConditionalCheck
{
    public final short itemId;

    public ItemInfoPacket(short itemId, short threshold)
    {
        super(threshold);
        this.itemId = itemId;
    }

    @Override
    public final byte getKind()
    {
        return 55;
    }

    @Override
    public final void spawnEntity(Context4 user, Context4 target, boolean flagA, boolean flagB, short power, boolean flagC, Board board, Combatant combatant)
    {
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
        target.setTriangleIndex(this.threshold);
        TextCategory messageType = TextCategory.MESSAGES;
        // Rule 908 picks the message code for this target; the two parts fill in the target's
        // display name first and the item's name second.
        int code = board.rules.lookup(908, target);
        String[] parts;
        String[] parts1 = parts = new String[2];
        parts[0] = target.getDisplayName();
        parts1[1] = Strings2.getString(item.nameIndex);
        board.postMessage(Strings2.formatMessage(messageType, 14, code, parts), "");
        Chain task = new Chain(target, board.locate(target), new HudEffectBuilder2(target).buildFor(target));
        board.pendingTasks.add(task);
    }
}
