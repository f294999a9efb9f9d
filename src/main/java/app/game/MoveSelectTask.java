package app.game;

/**
 * Runnable that passes the stored code to {@link BattlePanel#selectMove(byte)}.
 */
public final class MoveSelectTask implements Runnable {
  public final byte code;
  public final BattlePanel target;

  public MoveSelectTask(BattlePanel target, byte code) {
    this.target = target;
    this.code = code;
  }

  @Override
  public final void run() {
    // Passes the stored code on unchanged, with no range check here.
    target.selectMove(code);
  }
}
