/*
 * Tile of kind 71 whose spawn callback posts message 14, filled with both participants' display
 * names and the name of the item registered under playerId. When a battle screen is open, it then
 * zeroes the frame delay of the sprite found by the debuff side's battle turn and refreshes that
 * HUD sprite.
 */
package app.game;

public final class PlayerNoticeHandler extends Tile implements EntitySpawnCallback {
    public final short playerId;

    public PlayerNoticeHandler(short playerId) {
        this.playerId = playerId;
    }

    @Override
    public final byte getKind() {
        return 71;
    }

    @Override
    public final void spawnEntity(Context4 playerA, Context4 debuff, boolean includeItem, boolean lastUnit, short sequentialId, boolean killIndicator, Board board, Combatant spriteRenderer) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(playerId);
        board.post(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.battle.addPairCost(1050, playerA, debuff), new String[]{playerA.getDisplayName(), debuff.getDisplayName(), Strings2.getString(item.nameIndex)}));

        if (Game2.battle != null) {
            if (Game2.gameClient.battleScreen != null) {
                // When no slot matches that turn, the refresh is skipped.
                Context4 spriteNode = Game2.battle.findSlotByTag(debuff.getBattleTurn());
                if (spriteNode != null) {
                    spriteNode.setFrameDelay((short) 0);
                    Game2.gameClient.battleScreen.hud.spriteOf(spriteNode).refresh();
                }
            }
        }
    }
}
