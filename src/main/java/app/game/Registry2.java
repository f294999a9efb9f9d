/*
 * Non-instantiable holder of a static count; loading the class constructs three Vec2 objects.
 */
package app.game;

public final class Registry2 {
	public static int count;

	private Registry2() {
	}

	static {
		new Vec2();
		new Vec2();
		new Vec2();
	}
}
