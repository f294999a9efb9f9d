/*
 * Spawn callback of kind 58 that shows one of five messages chosen by type. For types 0 and 3 it
 * first queues a ConditionalTask on the target.
 */
package app.game;

public final class MessageCommand2 extends Tile implements EntitySpawnCallback {
    public final byte type;

    public MessageCommand2(byte type) {
        this.type = type;
    }

    @Override
    public final byte getKind() {
        return 58;
    }

    @Override
    public final void spawnEntity(Context4 battleUnitA, Context4 target,
                                  boolean actionOnA, boolean actionOnZ, short actionIfZ,
                                  boolean actionIfY, Board board, Combatant actionAppendTask) {
        String txt;
        // Types 0 to 3 format message 14 with a per-type text index looked up for the target and
        // the target's display name. Type 4 formats message 15 with argument 123 and does not use
        // the target.
        switch(type) {
            case 0: {
                // Types 0 and 3 differ only in the flag given to ConditionalTask, true for 0 and
                // false for 3, and the task is queued before the text is shown.
                ConditionalTask attack = new ConditionalTask(target, true);
                board.actions.add(attack);
                txt = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(785, target), target.getDisplayName());
                break;
            }
            case 1: {
                txt = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(788, target), target.getDisplayName());
                break;
            }
            case 2: {
                txt = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(791, target), target.getDisplayName());
                break;
            }
            case 3: {
                ConditionalTask effect = new ConditionalTask(target, false);
                board.actions.add(effect);
                txt = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(794, target), target.getDisplayName());
                break;
            }
            case 4: {
                txt = Strings2.format(TextCategory.MESSAGES, 15, 123);
                break;
            }
            // Any other type returns here, so no action is queued and no message is shown.
            default:
                return;
        }
        board.showMessage(txt);
    }
}
