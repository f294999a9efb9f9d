package app.game;

/**
 * The numbered status lines that describe where the player is (GameSession2.showCurrentStatus):
 * line 1 holds the character's name, lines 2 and 6 the place. A line keeps its text until it is
 * set again.
 */
public final class StatusLines {
   public static final StatusLines INSTANCE = new StatusLines();

   public final String[] lines = new String[8];

   public final void setLine(byte line, String text) {
      this.lines[line] = text;
   }
}
