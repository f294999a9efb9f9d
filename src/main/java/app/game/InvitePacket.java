/*
 * Tile of kind 38 whose spawn callback queues a mode-switch action built from the caster and aimed
 * at the target. It then posts a message from text variant 736 with the caster's display name and
 * marks the target invited.
 */
package app.game;

public final class InvitePacket extends Tile implements EntitySpawnCallback {
    @Override
    public final byte getKind() {
        return 38;
    }

    @Override
    public final void spawnEntity(Context4 caster, Context4 target, boolean flag, boolean critical, short value, boolean extraFlag, Board board, Combatant combatant) {
        ModeSwitchAction action = new ModeSwitchAction((byte)0, new ScriptBuilder(caster).withTarget(target));
        board.actions.add(action);

        TextCategory category = TextCategory.MESSAGES;
        int style = 14;
        int textId = board.texts.pickVariant(736, caster);
        String[] items = new String[1];
        items[0] = caster.getDisplayName();
        board.addMessage(Strings2.format(category, style, textId, items));

        target.invited = true;
    }
}
