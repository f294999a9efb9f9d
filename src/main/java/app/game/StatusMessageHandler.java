/*
 * A tile of kind 11 that, on spawning, first adds a message naming the target to the board. It
 * then adds a second message chosen by type: for 0, an id looked up from the board's message
 * table; for 2, a fixed text after queueing a mode-switch action with a hit animation on the
 * target. Any other type adds only the first message.
 */
package app.game;

public final class StatusMessageHandler extends Tile implements EntitySpawnCallback {

    public final byte type;

    public StatusMessageHandler(byte type) {
        this.type = type;
    }

    @Override
    public final byte getKind() {
        return 11;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean flagA, boolean flagB, short value, boolean flagC, Board board, Combatant combatant) {
        TextCategory messageType = TextCategory.MESSAGES;
        board.addMessage(Strings2.format(messageType, 15, 192, new String[]{
            target.getDisplayName()
        }));
        String text;
        switch (this.type) {
            case 0: {
                int messageId = board.messageTable.lookup(445, target);
                text = Strings2.format(messageType, 14, messageId, new String[]{
                    target.getDisplayName()
                });
                break;
            }
            case 2: {
                board.actions.add(new ModeSwitchAction((byte) 1, new HitAnimation(source).create(target)));
                text = Strings2.format(messageType, 15, 80);
                break;
            }
            default: {
                return;
            }
        }
        board.addMessage(text);
    }
}
