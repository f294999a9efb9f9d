package app.game;

/// An indexed source of values.
public  abstract class ValueSource {
  /**
   * Subclasses define both count() and valueAt(index).
   */
  public abstract int   count();

  public  ProgressListener2[] sources;

  public abstract Object valueAt(int index);


}
