/*
 * A spawn callback on a tile that builds one battle message from a stored message id and value and
 * sends it to the board. The mode byte picks which units are named and how the value becomes the
 * number in the text. Modes 1, 2, 3 and 7 pass the value through a slot or pair cost and add
 * display names. Modes 4 to 6 pass it through a side cost with no names. Any other mode formats
 * the raw value. Mode 0 also makes the tile impassable.
 */
package app.game;

public final class FormattedMessageHandler extends Tile implements EntitySpawnCallback {
    public byte mode;
    public short messageId;
    public short value;

    public FormattedMessageHandler(byte mode, short messageId, short value) {
        this.mode = mode;
        this.messageId = messageId;
        this.value = value;
    }

    @Override
    public final byte getKind() {
        return 76;
    }

    @Override
    public final boolean isPassable() {
        // Only mode 0 blocks passage; every other mode falls back to the base tile rule.
        if (mode == 0) {
            return false;
        } else {
            return super.isPassable();
        }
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
        String formatPlain;
        switch (mode) {
            case 1:
                TextCategory messageType = TextCategory.MESSAGES;
                int i = messageId;
                short i2 = value;
                String[] args = new String[1];
                // A null source gives an empty name argument, while the unit reference itself is
                // passed to addSlotCost as it is.
                args[0] = sourceUnit == null ? "" : sourceUnit.getDisplayName();
                formatPlain = Strings2.format(messageType, i, board.battleState.addSlotCost(i2, sourceUnit), args);
                break;
            case 2:
                TextCategory messageType2 = TextCategory.MESSAGES;
                int i3 = messageId;
                short i4 = value;
                String[] args2 = new String[1];
                args2[0] = targetUnit == null ? "" : targetUnit.getDisplayName();
                formatPlain = Strings2.format(messageType2, i3, board.battleState.addSlotCost(i4, targetUnit), args2);
                break;
            case 3:
                TextCategory messageType3 = TextCategory.MESSAGES;
                int i5 = messageId;
                short i6 = value;
                String[] args3 = new String[2];
                // Mode 3 names the target first and the source second and passes them to
                // addPairCost in that order; mode 7 below reverses both.
                args3[0] = targetUnit == null ? "" : targetUnit.getDisplayName();
                args3[1] = sourceUnit == null ? "" : sourceUnit.getDisplayName();
                formatPlain = Strings2.format(messageType3, i5, board.battleState.addPairCost(i6, targetUnit, sourceUnit), args3);
                break;
            case 4:
                TextCategory messageType4 = TextCategory.MESSAGES;
                int i7 = messageId;
                short i8 = value;
                // With no source unit, slot 0 is used for the side cost.
                byte slot = sourceUnit == null ? (byte) 0 : sourceUnit.slotIndex;
                formatPlain = Strings2.formatPlain(messageType4, i7, board.battleState.addSideCost(i8, slot));
                break;
            case 5:
                TextCategory messageType5 = TextCategory.MESSAGES;
                int i9 = messageId;
                short i10 = value;
                byte slot2 = targetUnit == null ? (byte) 0 : targetUnit.slotIndex;
                formatPlain = Strings2.formatPlain(messageType5, i9, board.battleState.addSideCost(i10, slot2));
                break;
            case 6:
                TextCategory messageType6 = TextCategory.MESSAGES;
                int i11 = messageId;
                short i12 = value;
                // The target's slot goes through BattleState.invert before the side cost; with no
                // target, slot 0 is used without inversion.
                byte invert = targetUnit == null ? (byte) 0 : BattleState.invert(targetUnit.slotIndex);
                formatPlain = Strings2.formatPlain(messageType6, i11, board.battleState.addSideCost(i12, invert));
                break;
            case 7:
                TextCategory messageType7 = TextCategory.MESSAGES;
                int i13 = messageId;
                short i14 = value;
                String[] args4 = new String[2];
                args4[0] = sourceUnit == null ? "" : sourceUnit.getDisplayName();
                args4[1] = targetUnit == null ? "" : targetUnit.getDisplayName();
                formatPlain = Strings2.format(messageType7, i13, board.battleState.addPairCost(i14, sourceUnit, targetUnit), args4);
                break;
            default:
                // Mode 0 and any unknown mode format the stored value directly, and no cost is
                // added to the battle state.
                formatPlain = Strings2.formatPlain(TextCategory.MESSAGES, messageId, value);
                break;
        }

        // Every mode ends here, so exactly one message is sent per callback.
        board.sendMessage(formatPlain);
    }
}
