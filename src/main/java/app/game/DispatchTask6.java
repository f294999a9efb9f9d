/*
 * Runnable that stores a rules owner and a board piece and, when run, passes both to
 * BattleActionRules.alignSize, so whoever executes it decides when that call happens.
 */
package app.game;

public final class DispatchTask6 implements Runnable {
    public final BoardPiece request;
    public final BattleActionRules owner;

    public DispatchTask6(final BattleActionRules owner, final BoardPiece request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() { BattleActionRules.alignSize(owner, request); }
}
