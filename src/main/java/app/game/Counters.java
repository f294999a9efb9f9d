/*
 * Three process-wide static int counters, each starting at zero.
 */
package app.game;

public abstract class Counters {
	public static int counterA = 0;

	public static int counterB = 0;
	
	public static int counterC = 0;
}
