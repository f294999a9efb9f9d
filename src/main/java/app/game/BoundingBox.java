package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/**
 * Encapsulates an axis aligned bounding box represented by a minimum
 * and maximum {@link Vector3}. 
 */
public final class BoundingBox implements Serializable 
{

	/** Serial uid */
	private static final long serialVersionUID = -1286036817192127343L;


	/** the minimum of the bounding box **/
	public final Vector3 min;
	/** the maximum of the bounding box **/
	public final Vector3 max;

	/**
	 * Shared by every box. Each transform call overwrites it eight times, so its contents do not
	 * last past a call.
	 */
	public static final Vector3 tmpVector = new Vector3();
	/** Constructs a new bounding box with zero dimensions and Vector3(0, 0, 0) as center. */
	public BoundingBox() {
		min = new Vector3();
		max = new Vector3();
		center = new Vector3();
		dimensions = new Vector3();
		// This runs only after center and dimensions exist, because set ends in update, which
		// writes into both.
		this.setZero();
	}
	/** Constructs a new bounding box with the corner points of the given bounding box. */
	public BoundingBox(final BoundingBox bounds) {
		this.min = new Vector3();
		this.max = new Vector3();
		center = new Vector3();
		dimensions = new Vector3();
		this.set(bounds);
	}
	/** Constructs a new bounding box with the given corner points. */
	public BoundingBox(final Vector3 min, final Vector3 max) {
		this.min = new Vector3();
		this.max = new Vector3();
		center = new Vector3();
		dimensions = new Vector3();
		this.set(min, max);
	}

	public final Vector3 center;

	public final Vector3 dimensions;
	private final static float minOf(final float v1, final float v2) {
		return v1 > v2 ? v2 : v1;
	}

	/** Sets min and max to the component-wise minimum and maximum of the two corners.
	 * @return this bounding box for chaining **/
	public final BoundingBox set(final Vector3 minimum, final Vector3 maximum) {
		// Corners may come in any order. For example (3,0,0) and (1,2,0) give min (1,0,0) and max
		// (3,2,0).
		this.min.set(minimum.x < maximum.x ? minimum.x : maximum.x, minimum.y < maximum.y ? minimum.y : maximum.y, minimum.z < maximum.z ? minimum.z : maximum.z);
		this.max.set(maxOf(minimum.x, maximum.x), maxOf(minimum.y, maximum.y), maxOf(minimum.z, maximum.z));
		// Every change to min or max must end in update, or center and dimensions go stale.
		return update();
	}

	/** Sets min to positive and max to negative infinity and clears center and dimensions.
	 * @return this bounding box for chaining **/
	public final BoundingBox inf() {
		this.min.set(Float.POSITIVE_INFINITY,Float.POSITIVE_INFINITY,Float.POSITIVE_INFINITY);
		this.max.set(Float.NEGATIVE_INFINITY,Float.NEGATIVE_INFINITY,Float.NEGATIVE_INFINITY);
		// Center and dimensions are cleared rather than derived: averaging +inf with -inf would
		// make the center NaN.
		this.center.set(0, 0, 0);
		dimensions.set(0, 0, 0);
		return this;
	}


	/**
	 * Only this box is checked for an inverted axis; the min and max of box are not examined.
	 */
	public final boolean intersects(final BoundingBox box) {
		// a box whose min lies above its max on any axis never intersects
		if(!(min.x <= max.x && min.y <= max.y && min.z <= max.z)) {
			return false;
		}

		//test using SAT (separating axis theorem)

		final float lx = Math.abs(center.x - box.center.x);
		// Sums the half extents. Equality counts as a hit, so touching boxes intersect. For
		// example, centers 0 and 3 with widths 2 and 4 give a sum of 3 and a distance of 3, which
		// is true.
		final float sumx = dimensions.x / 2f + box.dimensions.x / 2f;

		final float ly = Math.abs(center.y - box.center.y);
		final float sumy = dimensions.y / 2f + box.dimensions.y / 2f;

		final float lz = Math.abs(center.z - box.center.z);
		final float sumz = dimensions.z / 2f + box.dimensions.z / 2f;

		return lx <= sumx && ly <= sumy && lz <= sumz;
	}

	/** Returns a string representation of this bounding box. 
	 * @return representation as String
	 * @see Object#toString() **/
	@Override
	public final String toString() {
		return TextBuilders.newBuilder("[").append(min).append("|").append(max).append("]").toString();
	}

	/**
	 * Copies the center of this bounding box into the given vector
	 * @param out the Vector3 to be used as an out parameter
	 */

	public final void getCenter(final Vector3 out) {
		out.set(center);
	}

	/**
	 * Copies the dimensions of this bounding box into the given vector
	 * @param out	the Vector3 to be used as an out parameter
	 */

	public final void getDimensions(final Vector3 out) {
		out.set(dimensions);
	}

	/** Recomputes center and dimensions from min and max.
	 * @return this bounding box for chaining */
	private final BoundingBox update() {
		// For example, min (0,0,0) and max (4,2,6) give center (2,1,3) and dimensions (4,2,6).
		center.set(this.min).add(this.max).scl(0.5f);
		dimensions.set(this.max).sub(this.min);
		return this;
	}
	/** Sets the given bounding box
	 * @param boundingBox the bounding box **/
	public final void set(final BoundingBox boundingBox) {
		set(boundingBox.min, boundingBox.max);
	}

	/** Extends this bounding box by the given bounding box
	 * @param other the other bounding box that will become a bounding box of both **/
	public final void extend(final BoundingBox other) {
		set(min.set(minOf(min.x, other.min.x), minOf(min.y, other.min.y), minOf(min.z, other.min.z)),
				max.set(maxOf(this.max.x, other.max.x), maxOf(this.max.y, other.max.y), maxOf(this.max.z, other.max.z)));
	}

	/** Extends the bounding box to incorporate the given {@link Vector3}. For each component, the smaller value will be
	 * taken for min and the bigger value for max.
	 * @param vector the vector */
	public final void extend(final Vector3 vector) {
		set(min.set(minOf(min.x, vector.x), minOf(min.y, vector.y), minOf(min.z, vector.z)),
				max.set(Math.max(this.max.x, vector.x), Math.max(this.max.y, vector.y), Math.max(this.max.z, vector.z)));

	}

	public static final float maxOf(final float v1, final float v2) {
		return v1 > v2 ? v1 : v2;
	}

	/**
	 * <p>
	 * Sets the bounding box corner vectors to Vector3(0, 0, 0) as a result creating a zero dimension bounding box
	 * positioned at Vector3(0, 0, 0) <br>
	 * </p>
	 * <p><b>Note:</b> Is helpful if we want to clear the bounding box</p>
	 */
	public final void setZero() {
		set(min.set(0, 0, 0), max.set(0, 0, 0));
	}

	/**
	 * Transforms the eight corners of this BoundingBox by the given matrix and makes the BoundingBox enclose
	 * the transformed corners.
	 * @param transform the transformation matrix
	 */
	public final void transform(final Matrix4 transform) {
		
		// The corners are copied out first because inf overwrites min and max.
		final float min_x=this.min.x;
		final float min_y=this.min.y;
		final float min_z=this.min.z;
		final float max_x=this.max.x;
		final float max_y=this.max.y;
		final float max_z=this.max.z;
		
		// After inf, the first extend collapses the box onto that corner exactly, so the result
		// covers only the transformed corners.
		inf();
		final Vector3 tmp = tmpVector;
		// The box grows to enclose all eight transformed corners. After a rotation it is usually
		// larger than the original.
		extend(tmp.set(min_x, min_y, min_z).mul(transform));
		extend(tmp.set(min_x, min_y, max_z).mul(transform));
		extend(tmp.set(min_x, max_y, min_z).mul(transform));
		extend(tmp.set(min_x, max_y, max_z).mul(transform));
		extend(tmp.set(max_x, min_y, min_z).mul(transform));
		extend(tmp.set(max_x, min_y, max_z).mul(transform));
		extend(tmp.set(max_x, max_y, min_z).mul(transform));
		extend(tmp.set(max_x, max_y, max_z).mul(transform));
	}
}
