/*
 * Holds a kind byte with one of two value sets picked by flagged: count and size when unflagged,
 * or level, timeout and delay when flagged, with the unused set left at zero.
 */
package app.game;

/**
 * The flag has to match the constructor used; otherwise construction fails.
 */
public final class Descriptor2 {
  public final boolean flagged;
  public final byte kind;
  public final byte level;
  public final int timeout;
  public final int delay;
  public final int count;
  public final int size;

  public Descriptor2(boolean flagged, byte kind, int count, int size) {
    this.flagged = flagged;
    this.kind = kind;
    this.count = count;
    this.size = size;
    this.level = 0;
    this.timeout = 0;
    this.delay = 0;
    // All fields are assigned first, so the RuntimeException comes only after every assignment has
    // run.
    if (flagged) {
      throw new RuntimeException();
    }
  }

  public Descriptor2(boolean flagged, byte kind, byte level, int timeout, int delay) {
    this.flagged = flagged;
    this.kind = kind;
    this.level = level;
    this.timeout = timeout;
    this.delay = delay;
    this.count = 0;
    this.size = 0;
    if (!flagged) throw new RuntimeException();
  }
}
