package app.game;

public final class Defaults {
	public static final Vec3 smallBox = new Vec3(3, 3.08f, 4);
	
	public static final Vec3 largeBox = new Vec3(5, 3.08f, 1);
	
	/**
	 * Mutable and shared; starts as PLAYER while defaultMode starts as NONE.
	 */
	public static Team currentMode = Team.PLAYER;
	
	public static Team defaultMode = Team.NONE;
}
