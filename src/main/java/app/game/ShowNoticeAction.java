package app.game;

/**
 * Tile of kind 70 that, on spawn, posts a board message naming the origin and the item.
 */
public final class ShowNoticeAction extends Tile implements EntitySpawnCallback {
    public final short itemId;

    public ShowNoticeAction(short second) {
        this.itemId = second;
    }

    @Override
    public byte getKind() {
        return 70;
    }

    @Override
    public void spawnEntity(Context4 origin, Context4 target, boolean crit, boolean magic, short amount, boolean defending, Board board, Combatant combat) {
        Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);
        Context4 sprite;
        // The frame delay is set only when the cache, the battle screen and a sprite for the
        // target's turn all exist. The message below is posted regardless.
        if (Game2.battle != null && Game2.gameClient.battleScreen != null && ((sprite = Game2.battle.lookup(target.getBattleTurn())) != null)) {
            sprite.setFrameDelay(itemId);
            Game2.gameClient.battleScreen.hud.spriteOf(sprite).refresh();
        }

        board.post(Strings2.format(TextCategory.MESSAGES, 14, board.textSource.lookup(490, origin), origin.getDisplayName(), Strings2.get(item.nameIndex)));
    }
}
