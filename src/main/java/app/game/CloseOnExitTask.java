/*
 * Runnable that exits the held battle menu panel when executed, passing -1 as the byte argument.
 */
package app.game;

public final class CloseOnExitTask implements Runnable {

    public final BattleMenuPanel handler;

    public CloseOnExitTask(BattleMenuPanel handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.exitMenu((byte) -1);
    }
}
