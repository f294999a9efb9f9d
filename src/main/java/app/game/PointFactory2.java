/*
 * Scales (dx, dy) by t / dx so that x comes out as t, writing into and returning the shared
 * ShapeFactory.lines vector.
 */
package app.game;

public final class PointFactory2 extends ShapeFactory {

	@Override public final Vec2 create (float dx, float dy, float t, float unused) {
		float scale = t / dx;
		Vec2 line = ShapeFactory.lines;
		line.x = dx * scale;
		line.y = dy * scale;
		return line;
	}

}
