/*
 * Holds one shared static counter, count, on top of TempObjects.
 */
package app.game;

public final class RateCounterBase extends TempObjects {
   public static int count;
}
