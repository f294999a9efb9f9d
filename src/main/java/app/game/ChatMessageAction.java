/*
 * Tile action of kind 113. When its spawn callback fires, it looks up or creates the item for its
 * code and shows a board message naming the target and that item.
 */
package app.game;

public final class ChatMessageAction extends Tile implements EntitySpawnCallback {
    public final short code;

    public ChatMessageAction(short code) {
        this.code = code;
    }

    @Override
    public final byte getKind() {
        return 113;
    }

    @Override
    public final void spawnEntity(Context4 attacker, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(code);
        TextCategory category = TextCategory.MESSAGES;
        // The text id comes from the board's message id table for base 219 and this target. The
        // format gets two arguments: the target's display name first, then the item's name text.
        int textId = board.messageIds.resolve(219, target);
        String[] args = new String[2];
        args[0] = target.getDisplayName();
        args[1] = Strings2.textFor(item.nameIndex);
        board.showMessage(Strings2.format(category, 14, textId, args));
    }
}
