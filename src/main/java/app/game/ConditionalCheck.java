/*
 * Tile that, when triggered, moves a target's friendship to a fixed threshold. If friendship was
 * above it, a sound plays whose index depends on the combatant's flags. If it was below, a second
 * sound and a message can play. In every case friendship is then set to the threshold and a
 * HoldableAction is queued on the board.
 */
package app.game;

public class ConditionalCheck extends Tile implements EntitySpawnCallback {
    public final short threshold;

    public ConditionalCheck(short threshold) {
        this.threshold = threshold;
    }

    @Override
    public byte getKind() {
        return (byte) 0;
    }

    @Override
    public void spawnEntity(Context4 issuer, Context4 target, boolean byPassFainted, boolean targetSelf, short amount, boolean useShield, Board board, Combatant combatant) {
        if (target.getFriendship() > this.threshold) {
            short soundIndex = 1380;
            if (combatant != null) {
                // Flag 32 is tested first, so a combatant with both flags gets 1379.
                if (combatant.hasFlag((short) 32)) {
                    soundIndex = 1379;
                } else if (combatant.hasFlag((short) 16)) {
                    soundIndex = 1381;
                }
            }
            board.effects.add(new PlaySoundAction((byte) 2, soundIndex));
        } else {
            // Reaching here means friendship is at or below the threshold; the inequality narrows
            // it to strictly below, and the tile's flag 8 and useShield also gate the feedback.
            if (!hasFlag((byte) 8) && target.getFriendship() != this.threshold && useShield) {
                board.effects.add(new PlaySoundAction((byte) 2, (short) 1391));
                // Friendship below 1 takes its message index from board.text, otherwise index 387
                // is used.
                if (target.getFriendship() < 1) {
                    board.showMessage(Strings2.format((byte) 2, TextCategory.MESSAGES, 14, board.text.messageIndex(3, target), new String[]{target.getDisplayName()}));
                } else {
                    board.showMessage(Strings2.format((byte) 2, TextCategory.MESSAGES, 14, 387, new String[]{target.getDisplayName()}));
                }
            }
        }
        target.setFriendship(this.threshold);
        board.effects.add(new HoldableAction(this, target, board.lookupState(target), byPassFainted, targetSelf));
    }
}
