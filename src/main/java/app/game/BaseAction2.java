package app.game;

public abstract class BaseAction2 implements Resettable {
  public Node3 handler;

  public abstract boolean isReady();

  @Override
  public final void reset() {
    this.handler = null;
  }

  @Override
  public final String toString() {
    String result;
    int dot;
    // The name is taken from the runtime class, so each subclass prints its own name.
    result = getClass().getName();
    dot = result.lastIndexOf(46);
    if (dot != -1)
      result = result.substring(dot + 1);

    if (result.endsWith("Action")) {
      // 6 is the length of "Action".
      result = result.substring(0, result.length() - 6);
    }
    return result;
  }
}
