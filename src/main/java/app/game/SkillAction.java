/*
 * Tile action of kind 46 whose spawn callback reports a skill event for the target according to
 * its mode. Mode 0 reports and records value in target.lastSlot, mode 1 only reports, and mode 2
 * reports and clears lastSlot to -1. Any other mode does nothing.
 */
package app.game;

public final class SkillAction extends Tile implements EntitySpawnCallback {
    public final byte mode;
    public final short value;

    public SkillAction(byte mode, short value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final byte getKind() {
        return 46;
    }

    @Override
    public final void spawnEntity(Context4 attacker, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant) {
        if (mode == 0) {
            TextCategory category = TextCategory.MESSAGES;
            // Each mode resolves its own base id (592, 595 or 598) against the target before
            // formatting the message.
            int textId = board.messageIds.resolve(592, target);
            String[] args = new String[2];
            args[0] = target.getDisplayName();
            // The text index is value offset by 110000. For example, value 5 reads text 110005.
            args[1] = Strings2.textFor(value + 110000);
            board.showMessage(Strings2.format(category, 14, textId, args));
            // Only mode 0 stores the slot. Mode 2 later resets it to -1.
            target.lastSlot = value;
        } else if (mode == 1) {
            TextCategory category = TextCategory.MESSAGES;
            int textId = board.messageIds.resolve(595, target);
            String[] args = new String[2];
            args[0] = target.getDisplayName();
            args[1] = Strings2.textFor(value + 110000);
            board.showMessage(Strings2.format(category, 14, textId, args));
        } else {
            // Modes other than 0, 1 and 2 return without showing anything.
            if (mode != 2) {
                return;
            }

            TextCategory category = TextCategory.MESSAGES;
            int textId = board.messageIds.resolve(598, target);
            // Mode 2's message takes only the target's name.
            String[] args = new String[1];
            args[0] = target.getDisplayName();
            board.showMessage(Strings2.format(category, 14, textId, args));
            target.lastSlot = -1;
        }
    }
}
