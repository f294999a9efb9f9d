/*
 * Only checks that the vertex array holds at least six floats (three x/y points); it stores
 * nothing.
 */
package app.game;

public final class Polygon {
	public Polygon(){}

	public Polygon(final float[] vertices){
		if (!(vertices.length >= 6)){
			throw new IllegalArgumentException("polygons must contain at least 3 points.");
		}
	}
}
