/*
 * Spawn callback for tile kind 7 that reacts to a target in one of two ways, chosen by the confirm
 * flag. Both branches build a text from the MESSAGES category with the target's display name,
 * using an id the level resolves for that target. With confirm set, the text is shown as a prompt
 * and a mode-switch action is queued that wraps a pause stage aimed at the target. Otherwise the
 * text is shown as a plain message and a party-join action for the target is queued.
 */
package app.game;

public final class BoolDialogAction extends Tile implements EntitySpawnCallback {
    public final boolean confirm;

    public BoolDialogAction(boolean confirm) {
        this.confirm = confirm;
    }

    @Override
    public final byte getKind() {
        return 7;
    }

    @Override
    public final void spawnEntity(Context4 parent, Context4 target, boolean forceDiscard, boolean dialogueMode, short effectData, boolean extended, Board level, Combatant battle) {
        ExpiringResource action;
        if (this.confirm) {
            final TextCategory key = TextCategory.MESSAGES;
            final int key2 = level.textIds.resolveId(309, target);
            final String[] params = new String[] { target.getDisplayName()};
            level.showPrompt(Strings2.format(key, 14, key2, params), "");
            action = new ModeSwitchAction((byte) 0, new PauseStage(parent).withTarget(target));
        }
        else {
            final TextCategory key3 = TextCategory.MESSAGES;
            final int key4 = level.textIds.resolveId(312, target);
            final String[] params2 = new String[] { target.getDisplayName()};
            level.showMessage(Strings2.format(key3, 14, key4, params2));
            action = new PartyJoinAction(level, target, (byte) 0);
        }
        // This runs after either branch, so each spawn queues exactly one action.
        level.actions.add(action);
    }
}
