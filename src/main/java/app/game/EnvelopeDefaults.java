/*
 * Holds one static table of five default time values.
 */
package app.game;

public abstract class EnvelopeDefaults {
    public static final int[] defaultTimes = new int[]{416, 1250, 5000, 10000, 10000};
}
