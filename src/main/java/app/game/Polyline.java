/*
 * Stores nothing. The array constructor only requires at least four floats, two points, and throws
 * IllegalArgumentException otherwise.
 */
package app.game;

public final class Polyline
{
	public Polyline()
	{
	}
	
	public Polyline(float[] vertices)
	{
		if (vertices.length < 4)
			throw new IllegalArgumentException("polylines must contain at least 2 points.");
	}
}
