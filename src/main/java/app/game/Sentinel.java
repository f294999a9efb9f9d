/*
 * Starts with a static array holding one Sentinel instance.
 */
package app.game;

public final class Sentinel {

	public static Sentinel[] instances = {
		new Sentinel()
	};
	
}
