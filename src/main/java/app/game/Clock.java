/*
 * Returns a monotonic nanosecond reading that is meant for elapsed-time measurement.
 */
package app.game;

public final class Clock {
	public static long nowNanos() {
		return System.nanoTime();
	}
}
