/*
 * Runnable that, when run, passes an input byte of -1 to the BattleMoveDialog given at
 * construction.
 */
package app.game;

public final class CloseRunnable implements Runnable {


    public final BattleMoveDialog battleMoveDialog;


    public CloseRunnable(BattleMoveDialog battleMoveDialog) {

        this.battleMoveDialog = battleMoveDialog;
    }


    @Override
    public final void run() {
        this.battleMoveDialog.onInput((byte) -1);
    }
}
