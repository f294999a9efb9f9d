/*
 * A per-tag logger with two gates. debug prints "[tag] message" to standard output only when both
 * this logger and the loader are at level 3 or above. info forwards to the loader from level 2.
 */
package app.game;

public final class TaggedLogger {
  public final String tag;

  public int level;

  public TaggedLogger(String tag) {
    // The default level of 1 keeps both debug and info silent.
    this(tag, 1);
  }

  public TaggedLogger(String tag, int level) {
    this.tag = tag;
    this.level = level;
  }

  public void debug(String message) {
    if (this.level >= 3) {
      if (GameContext2.loader.logLevel >= 3) {
        System.out.println("[" + tag + "] " + message);
      }
    }
  }

  public void info(String message) {
    if (level >= 2) {
      GameContext2.loader.logInfo( tag, message);
    }
  }

  public int getLevel() {
    return this.level;
  }
}
