package app.game;

/**
 * Whether the window is maximized, as its maximize callback last reported.
 */
public abstract class WindowState {
   public static volatile boolean maximized;
}
