/*
 * Shows message 5000, pauses the field's battle and stores the current time in whole seconds since
 * the epoch as turnIndex.
 */
package app.game;

public final class TimestampUpdater extends Action
{
    @Override
    public final void perform(final Board field) {
        field.showMessage(Strings2.get(5000));
        final BattleState battle = field.battle;
        battle.paused = true;
        battle.turnIndex = (int)(System.currentTimeMillis() / 1000L);
    }
}
