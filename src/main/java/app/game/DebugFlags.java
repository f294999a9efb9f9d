/*
 * Holds one global, mutable debug switch as a static field.
 */
package app.game;

public final class DebugFlags {
    public static boolean debugEnabled;
}
