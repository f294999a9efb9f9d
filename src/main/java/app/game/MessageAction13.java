/*
 * Conditional check of kind 39. On spawn it sets the target's friendship to the inherited
 * threshold, queues a PanelUpdateStep for the target's sprite with the hit and critical flags, and
 * posts a message naming the target.
 */
package app.game;

// Applies the stored index to the target, queues an update entry and posts a message
public final class MessageAction13 extends ConditionalCheck {
    public MessageAction13(short buildIndex) {
        super(buildIndex);
    }

    @Override
    public final byte getKind() {
        return (byte) 39;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean isHit, boolean isCritical,
            short effect, boolean isBlock, Board board, Combatant combatant) {
        target.setFriendship(threshold);
        PanelUpdateStep entry = new PanelUpdateStep(target, board.spriteOf(target), isHit, isCritical);
        board.actions.add(entry);
        // Message 739 is picked for this target through unitMessageId, and the target's display
        // name is its only argument.
        board.postMessage(Strings2.format(TextCategory.MESSAGES, 14,
                board.texts.unitMessageId(739, target), new String[] {target.getDisplayName()}));
    }
}
