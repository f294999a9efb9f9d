/*
 * Spawn callback that reports an item use between two battle characters as a message, then updates
 * the frame delay and sprite of each matching battle unit.
 */
package app.game;

public final class ChatMessageHandler2 extends Tile implements EntitySpawnCallback {
    @Override
    public final byte getKind() {
        // Fixed kind code 127 for this callback.
        return (byte) 127;
    }

    @Override
    public final void spawnEntity(Context4 battleChar, Context4 battleChar2, boolean isMirrored, boolean isCritical, short isFrontRow, boolean hit, Board board,
                                  Combatant combatant) {
        // The item's name fills the third format argument, after the two display names.
        Item item = ItemRegistry.INSTANCE.getOrCreate((short) 5288);
        board.showMessage(Strings2.format(TextCategory.MESSAGES, 14, board.messageSelector.select(1111, battleChar, battleChar2),
                      (Object[]) new String[]{battleChar.getDisplayName(), battleChar2.getDisplayName(), Strings2.lookup(item.nameIndex)}));
        // Sprites are refreshed only when the battle and battle view both exist; units that
        // cannot be found are skipped.
        if (Game2.battle != null && Game2.gameClient.battleScreen != null) {
            // Units are looked up by battle turn: the second character's unit gets frame delay 0,
            // the first's gets 5288, and each unit found has its sprite refreshed.
            Context4 charAnimated = Game2.battle.findUnit(battleChar2.getBattleTurn());
            if (charAnimated != null) {
                charAnimated.setFrameDelay((short) 0);
                Game2.gameClient.battleScreen.hud.spriteOf(charAnimated).refresh();
            }
            Context4 charAnimated2 = Game2.battle.findUnit(battleChar.getBattleTurn());
            if (charAnimated2 != null) {
                charAnimated2.setFrameDelay((short) 5288);
                Game2.gameClient.battleScreen.hud.spriteOf(charAnimated2).refresh();
            }
        }
    }

}
