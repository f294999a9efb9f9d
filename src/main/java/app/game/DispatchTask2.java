/*
 * Delays aligning one board piece's size, using the given rules object, until the runnable is
 * executed.
 */
package app.game;

public final class DispatchTask2 implements Runnable {
    public final BoardPiece target;

    public final BattleActionRules host;

    public DispatchTask2(BattleActionRules rules, BoardPiece piece) {
        host = rules;
        target = piece;
    }

    @Override
    public final void run() {
        BattleActionRules.alignSize(host, target);
    }
}
