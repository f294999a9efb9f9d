/*
 * Tile of kind 90 whose spawn callback looks up the item for messageId and posts a message naming
 * the source and that item.
 */
package app.game;

public final class MessagePacket extends Tile implements EntitySpawnCallback {
    public final short messageId;

    public MessagePacket(short messageId) {
        this.messageId = messageId;
    }

    @Override
    public final byte getKind() {
        return 90;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean flag, boolean critical, short value, boolean extraFlag, Board board, Combatant combatant) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.messageId);
        Context4 actor;
        // The actor reset runs only when the battle, the screen and the actor are all
        // present. The message is posted either way.
        if (Game2.battle != null && Game2.gameClient.battleScreen != null && (actor = Game2.battle.find(target.getBattleTurn())) != null) {
            // The actor found for the target's battle turn gets a zero frame delay, and its HUD
            // entry is reset.
            actor.setFrameDelay((short)0);
            Game2.gameClient.battleScreen.hud.forSprite(actor).reset();
        }

        TextCategory category = TextCategory.MESSAGES;
        int style = 14;
        // Variant 776 is picked for the source. items holds the source's display name, then the
        // looked-up name of the item.
        int textId = board.texts.pickVariant(776, source);
        String[] items = new String[2];
        items[0] = source.getDisplayName();
        items[1] = Strings2.lookup(item.nameIndex);
        board.addMessage(Strings2.formatTyped((byte)2, category, style, textId, items));
    }

}
