/*
 * An action of kind 17. It shows a message naming the source entity and item 5234, sets the
 * entity's friendship to the inherited threshold, and queues a HUD effect chain on the board.
 */
package app.game;

public final class ChatMessageAction2 extends ConditionalCheck {
    public ChatMessageAction2(short valueThreshold) {
        super(valueThreshold);
    }

    @Override
    public final byte getKind() {
        return 17;
    }

    @Override
    public final void spawnEntity(Context4 sourceEntity, Context4 otherEntity, boolean isDead, boolean isBoss,
            short hitRate, boolean isEffect, Board board, Combatant triggerSource) {
        Item itemType = ItemRegistry.INSTANCE.getOrCreate((short) 5234);
        // The stat count under key 914 for the source entity is passed to Strings2.format with
        // message 14, beside the two parameters built below.
        int messageCode = board.stats.count(914, sourceEntity);
        String[] params = new String[2];
        params[0] = sourceEntity.getDisplayName();
        TextCategory messageCategory = TextCategory.MESSAGES;
        params[1] = Strings2.get(itemType.nameIndex);

        board.showMessage(Strings2.format(messageCategory, 14, messageCode, params), "");
        // threshold is the value inherited from ConditionalCheck and fixed when the action was
        // constructed, not a value derived from this call.
        sourceEntity.setFriendship(threshold);
        Chain trigger2 = new Chain(sourceEntity, board.chainFor(sourceEntity),
                new HudEffectBuilder2(sourceEntity).target(sourceEntity).build());

        // The chain is added only after the message is shown, so the message comes before the
        // queued HUD effect.
        board.chains.add(trigger2);
    }
}
