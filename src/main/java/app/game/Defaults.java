/*
 * Holds shared static defaults: two box-size vectors and the current and default team modes.
 */
package app.game;

public final class Defaults {
	public static final Vector3 smallBox = new Vector3(3, 3.08f, 4);
	
	public static final Vector3 largeBox = new Vector3(5, 3.08f, 1);
	
	public static Team currentMode = Team.PLAYER;
	
	public static Team defaultMode = Team.NONE;
}
