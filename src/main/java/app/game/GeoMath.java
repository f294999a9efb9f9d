package app.game;

public abstract class GeoMath {

	// Divides the value by the radius scaled with the cosine of the angle
	public static double scaleByLatitude(double angle, double radius, double value) {
		// Angle is in radians, e.g. angle 0, radius 2, value 10 gives 5; near ±π/2 the cosine
		// nears zero and the result grows very large.
		return value / (Math.cos(angle) * radius);
	}
}
