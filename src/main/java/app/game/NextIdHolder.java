/*
 * Holds one static int, starting at zero, shared across the program.
 */
package app.game;

public final class NextIdHolder extends TempObjects {
    public static int nextId = 0;
}
