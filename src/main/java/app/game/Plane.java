package app.game;

import com.badlogic.gdx.math.Plane.PlaneSide;
import java.io.Serializable;

public final class Plane implements Serializable {

	/**
	 * A fixed serialVersionUID keeps saved planes readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = -1240652082930747866L;

	/**
	 * The normal vector of the {@link Plane}.
	 */
	public final Vector3 normal = new Vector3();

	/**
	 * The distance from the coordinate system's origin and the
	 * {@link Plane}.
	 */
	public float distance = 0;

	public Plane () {
	}

	/**
	 * Constructs a new {@link Plane} based on the given normal and the distance
	 * to the origin.
	 * 
	 * @param normal
	 *            The normal
	 * @param distance
	 *            The distance to the origin
	 */
	public Plane (Vector3 normal, float distance) {
		this.normal.set(normal).nor();
		this.distance = distance;
	}

	/**
	 * Constructor, sets the plane from a normal and a known point in the
	 * plane.
	 * 
	 * @param normal
	 * @param point
	 */
	public Plane (Vector3 normal, Vector3 point) {
		this.normal.set(normal).nor();
		// Chosen so that normal·point + distance is 0. Example: normal (0,1,0) and point (0,2,0)
		// give distance -2.
		this.distance = -this.normal.dot(point);
	}	
	
	public Plane (Vector3 point1, Vector3 point2, Vector3 point3) {
		setFromPoints(point1, point2, point3);
	}

	/**
	 * Sets this {@link Plane} from the given three non-collinear points.
	 * 
	 * @param p0
	 * @param p1
	 * @param p2
	 */
	public final void setFromPoints(Vector3 p0, Vector3 p1, Vector3 p2) {
		// The normal is (p0 − p1) × (p1 − p2), normalised. Collinear points give a zero cross
		// product, and swapping the point order flips Front and Back.
		this.normal.set(p0.x, p0.y, p0.z).sub(p1.x, p1.y, p1.z);
		float f0 = p1.x - p2.x;
		float f1 = p1.y - p2.y;
		float f2 = p1.z - p2.z;
		normal.set(normal.y * f2 - normal.z * f1, normal.z * f0 - normal.x * f2, normal.x * f1 - normal.y * f0).nor();
		distance = -p0.dot(normal);
	}

	public final PlaneSide classifyPoint(Vector3 point) {
		final float distance =  normal.dot(point) + this.distance;

		// This is an exact zero test: points off the plane only by rounding count as Front or
		// Back.
		if (distance == 0) return PlaneSide.OnPlane;
		return (distance < 0) ? PlaneSide.Back : PlaneSide.Front;
	}

	public final PlaneSide classifyCoords(float x, float y, float z) {
		final float distance =  normal.x * x + normal.y * y + normal.z * z + this.distance;
		
		if (distance == 0) return PlaneSide.OnPlane;
		return (distance < 0) ? PlaneSide.Back : PlaneSide.Front;
	}

	@Override
	public final String toString () {
		return normal.toString() + ", " + distance;
	}
}
