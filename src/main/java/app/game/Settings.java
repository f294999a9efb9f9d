/*
 * Holds a global speed scale factor, 1 by default.
 */
package app.game;

public class Settings {
   public static int speedScale = 1;
}
