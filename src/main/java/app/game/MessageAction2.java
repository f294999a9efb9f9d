/*
 * Turns a spawn callback into board messages chosen by the kind byte; each formats a stat count
 * for the target together with its display name. Kinds 2 and 3 also show a dialog and queue
 * animation actions, and unknown kinds do nothing.
 */
package app.game;

public final class MessageAction2 extends Tile implements EntitySpawnCallback {
    public final byte kind;

    public MessageAction2(byte kind) {
        this.kind = kind;
    }

    /**
     * Always returns 10, independent of the kind field.
     */
    @Override
    public final byte getKind() {
        return 10;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, Board board, Combatant combatant) {
        String message;
        ModeSwitchAction action;
        // Kinds 0, 1 and 4 differ only in the stat id (345, 351, 354) and share the addMessage
        // call after the switch.
        switch(this.kind) {
            case 0: {
                TextCategory category = TextCategory.MESSAGES;
                int count = board.stats.countFor(345, target);
                String[] args;
                (args = new String[1])[0] = target.getDisplayName();
                message = Strings2.format(category, 14, count, args);
                break;
            }
            case 1: {
                TextCategory category = TextCategory.MESSAGES;
                int count = board.stats.countFor(351, target);
                String[] args;
                (args = new String[1])[0] = target.getDisplayName();
                message = Strings2.format(category, 14, count, args);
                break;
            }
            // Kind 2 shows the dialog, queues a mode 0 TargetAction, adds message 15 with argument
            // 80, then queues a mode 1 HitAnimation, in that order, and returns without reaching
            // the shared addMessage.
            case 2: {
                TextCategory category = TextCategory.MESSAGES;
                int count = board.stats.countFor(348, target);
                String[] args;
                (args = new String[1])[0] = target.getDisplayName();
                board.showDialog(Strings2.format(category, 14, count, args), "");
                ModeSwitchAction targetAction = new ModeSwitchAction((byte)0, (new TargetAction(source)).forTarget(target));
                board.actions.add(targetAction);
                board.addMessage(Strings2.format(category, 15, 80));
                action = new ModeSwitchAction((byte)1, (new HitAnimation(source)).forTarget(target));
                board.actions.add(action);
                return;
            }
            // Kind 3 uses the same stat id 348 and TargetAction as kind 2 but queues nothing
            // further.
            case 3: {
                TextCategory category = TextCategory.MESSAGES;
                int count = board.stats.countFor(348, target);
                String[] args;
                (args = new String[1])[0] = target.getDisplayName();
                board.showDialog(Strings2.format(category, 14, count, args), "");
                action = new ModeSwitchAction((byte)0, (new TargetAction(source)).forTarget(target));
                board.actions.add(action);
                return;
            }
            case 4: {
                TextCategory category = TextCategory.MESSAGES;
                int count = board.stats.countFor(354, target);
                String[] args;
                (args = new String[1])[0] = target.getDisplayName();
                message = Strings2.format(category, 14, count, args);
                break;
            }
            // Any other kind returns before addMessage, so nothing is shown.
            default:
                return;
        }

        board.addMessage(message);
    }
}
