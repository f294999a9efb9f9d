/*
 * Queues a StartBattleState carrying the given id on the board, then unpauses the board's battle
 * and resets it to turn zero.
 */
package app.game;

public final class AddEffectAction extends Action {
    public int spriteId;

    public AddEffectAction(int i) {
        this.spriteId = i;
    }

    @Override // app.game.Action
    public final void perform(Board board) {
        int i = this.spriteId;
        board.pendingStates.add(new StartBattleState(i));
        BattleState battleState = board.battle;
        battleState.paused = false;
        battleState.turnIndex = 0;
    }
}
