/*
 * Posts a battle message naming the source unit when a spawn callback fires on this tile, and the
 * message is chosen by the stored kind byte. Kinds 1 and 2 format message 14 with a value the
 * battle state returns for the source unit's slot. They send it and reset the source sprite to
 * opaque white. Kind 3 sends a formatted message with the unit's name only, and any other kind
 * does nothing.
 */
package app.game;

public final class ActionMessageHandler extends Tile implements EntitySpawnCallback {
    public final byte kind;

    public ActionMessageHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final byte getKind() {
        // Reports a fixed kind code whatever the stored kind field holds.
        return -3;
    }

    @Override
    public final void spawnEntity(
            Context4 targetUnit,
            Context4 sourceUnit,
            boolean forceOverwrite,
            boolean preserveProgress,
            short stageOverride,
            boolean skipVisualUpdate,
            Board board,
            Combatant combatant) {
        String message;
        // With no source unit or sprite there is nothing to name or recolour, so the method
        // returns before any cost reaches the battle state.
        if (sourceUnit == null || sourceUnit.mainSprite == null) {
            return;
        }

        byte kind = this.kind;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    return;
                }
                // This message leaves the sprite colour untouched
                String[] args = new String[1];
                args[0] = sourceUnit.getDisplayName();
                board.sendMessage(Strings2.format(200417, args));
                return;
            } else {
                TextCategory messageType = TextCategory.MESSAGES;
                // The number returned for the source unit's slot becomes the numeric argument of
                // message 14; kind 1 below does the same with a different constant.
                int value = board.battleState.addSideCost(1128, sourceUnit.slotIndex);
                String[] args2 = new String[1];
                args2[0] = sourceUnit.getDisplayName();
                message = Strings2.format(messageType, 14, value, args2);
            }
        } else {
            TextCategory messageType2 = TextCategory.MESSAGES;
            int value2 = board.battleState.addSideCost(1125, sourceUnit.slotIndex);
            String[] args3 = new String[1];
            args3[0] = sourceUnit.getDisplayName();
            message = Strings2.format(messageType2, 14, value2, args3);
        }

        board.sendMessage(message);
        // Reached only by kinds 1 and 2, because kind 3 and unknown kinds have already returned.
        sourceUnit.mainSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
