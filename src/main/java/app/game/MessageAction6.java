/*
 * A ConditionalCheck of kind 26 that sets the target's friendship to its threshold, queues a panel
 * update for that target and posts a message naming it.
 */
package app.game;

public final class MessageAction6 extends ConditionalCheck {
    public MessageAction6(short an) {
        super(an);
    }

    @Override
    public final byte getKind() {
        return 26;
    }

    @Override
    public final void spawnEntity(Context4 protItem, Context4 e, boolean flag, boolean flag1, short an, boolean flag2, Board uv, Combatant card) {
        e.setFriendship(this.threshold);
        // The update is built after the friendship change, so stateOf is read with the new value
        // already in place.
        PanelUpdateStep endeffect = new PanelUpdateStep(e, uv.stateOf(e));
        uv.effects.add(endeffect);
        uv.addMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, uv.textTable.lookup(851, e), new String[]{e.getDisplayName()}));
    }
}
