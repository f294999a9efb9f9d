package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/**
 * Mutable quaternion with public components; the constructor and set take x, y, z, w in that
 * order, while hashCode and equals read w first.
 */
public final class Quaternion extends com.badlogic.gdx.math.Quaternion implements Serializable {
	private static final long serialVersionUID = -7661875440774897168L;

	
	/**
	 * Both are shared, mutable instances, so a set call on either is seen by every other user of
	 * the constant.
	 */
	public static Quaternion ZERO = new Quaternion(0.f, 0.f, 0.f, 0.f);
	public static Quaternion TMP = new Quaternion(0.f, 0.f, 0.f, 0.f);

	/** Creates an identity quaternion. */
	public Quaternion() {
		this.idt();
	}

	/** Constructor, sets the four components of the quaternion.
	 * 
	 * @param x X-component
	 * @param y Y-component
	 * @param z Z-component
	 * @param w W-component */
	public Quaternion (float x, float y, float z, float w) {
		this.set(x, y, z, w);
	}

	/** Constructor, sets the quaternion components from the given quaternion.
	 * 
	 * @param quaternion The quaternion to copy. */
	public Quaternion (Quaternion quaternion) {
		this.setFrom(quaternion);
	}

	/** Constructor, sets the quaternion from the given axis vector and the angle around that axis in degrees.
	 * 
	 * @param axis The axis
	 * @param angle The angle in degrees */
	public Quaternion (Vector3 axis, float angle) {
		this.setFromAxisDeg(axis, angle);
	}
	
	/** Sets the quaternion components.
	 * 
	 * @param x X-component
	 * @param y Y-component
	 * @param z Z-component
	 * @param w W-component
	 * @return this quaternion for the purpose of chaining this operation. */
	public final Quaternion set (float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}

	/** Sets the components to that of the specified {@link Quaternion}
	 * 
	 * @param quaternion
	 * @return this for the purpose of chaining operations together. */
	public final Quaternion setFrom (Quaternion quaternion) {
		return set(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
	}

	/** @return a string of format [x|y|z|w] */
	@Override 
	public final String toString () {
		return TextBuilders.newBuilder("[").append(x).append("|").append(y).append("|").append(z).append("|")
				.append(w).append("]").toString();
	}
	
	/** Normalizes this quaternion to unit length
	 * 
	 * @return the quaternion for the purpose of chaining */
	public final Quaternion nor() {
		// This is the squared length. A zero quaternion is left untouched rather than divided by
		// zero, and one already within tolerance of unit length skips the sqrt.
		float len = x * x + y * y + z * z + w * w;
		if (len != 0.f && !MathUtil3.isEqual(len, 1.f)) {
			len = (float)Math.sqrt(len);
			w /= len;
			x /= len;
			y /= len;
			z /= len;
		}
		return this;
	}
	
	/** Multiplies this quaternion with the given components in the form of this = this * q */
	public final Quaternion mulLeft (float qx, float qy, float qz, float qw) {
		
		// All four results are computed before any field is written, because each one reads every
		// old component.
		float newX = this.w * qx + this.x * qw + this.y * qz - this.z * qy;
		float newY = this.w * qy + this.y * qw + this.z * qx - this.x * qz;
		float newZ = this.w * qz + this.z * qw + this.x * qy - this.y * qx;
		float newW = this.w * qw - this.x * qx - this.y * qy - this.z * qz;
		this.x = newX;
		this.y = newY;
		this.z = newZ;
		this.w = newW;
		return this;
	}
	
	/** Multiplies this quaternion with another one in the form of this = other * this
	 * 
	 * @param other Quaternion to multiply with
	 * @return This quaternion for the purpose of chaining operations together. */
	public final Quaternion mul (Quaternion other) {
		// Temporaries keep the old components intact until all four are known. This also gives a
		// correct result when other is this.
		float newX = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
		float newY = other.w * this.y + other.y * this.w + other.z * this.x - other.x * this.z;
		float newZ = other.w * this.z + other.z * this.w + other.x * this.y - other.y * this.x;
		float newW = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
		this.x = newX;
		this.y = newY;
		this.z = newZ;
		this.w = newW;
		return this;
	}

	/** Sets the quaternion to an identity Quaternion
	 * 
	 * @return this quaternion for the purpose of chaining this operation. */
	public final Quaternion idt () {
		return this.set(0, 0, 0, 1);
	}

	/** Set the quaternion components using the given axis and the angle around that axis (in radians).
	 * 
	 * @param axisX the x direction of the axis
	 * @param axisY the y direction of the axis
	 * @param axisZ the z direction of the axis
	 * @param radians The angle in radians
	 * @return The quaternion for the purpose of chaining. */
	public final Quaternion setFromAxisRad(float axisX, float axisY, float axisZ, float radians) {
		// A zero-length axis yields the identity rather than dividing by zero. Otherwise the axis
		// is scaled to unit length by inv_d.
		final float d = (float)Math.sqrt(axisZ * axisZ + (axisY * axisY + axisX * axisX));
		if (d == 0f) return this.idt();
		final float inv_d = 1f / d;
		// Wraps the angle into [0, 2π]. For example, -π/2 becomes 3π/2, which gives the negated
		// quaternion and so the same rotation. An exact negative multiple of 2π maps to 2π, giving
		// w = -1, which is still the identity rotation.
		final float l_ang = radians < 0 ? 6.2831855f - (-radians % 6.2831855f) : radians % 6.2831855f;
		final float l_sin = (float)Math.sin(l_ang / 2);
		final float l_cos = (float)Math.cos(l_ang / 2);
		// nor trims rounding error left from the float sin and cos.
		this.set(axisX * inv_d * l_sin, axisY * inv_d * l_sin, axisZ * inv_d * l_sin, l_cos).nor();
		return this;
	}

	/** Sets the Quaternion from the rotation part of the given matrix, optionally removing any scaling by
	 * normalizing the matrix' column vectors.
	 * @param clean true to remove scaling of the matrix.
	 * @param matrix The matrix to set the quaternion from.
	 * @return This quaternion for chaining */
	public final Quaternion setFromMatrix (boolean clean, Matrix4 matrix) {
		float[] mat = matrix.val;
		return setFromMatrixCore(clean, mat[Matrix4.M00], mat[Matrix4.M01], mat[Matrix4.M02], mat[Matrix4.M10], mat[Matrix4.M11], mat[Matrix4.M12], mat[Matrix4.M20], mat[Matrix4.M21], mat[Matrix4.M22]);
	}

	/**
	 * Components are taken as m<row><col>. With clean set, any all-zero group gives an infinite
	 * scale factor. The result is not normalized afterwards.
	 */
	public final Quaternion setFromMatrixCore(boolean clean, float m00, float m01, float m02,
											   float m10, float m11, float m12,
											   float m20, float m21, float m22) {
		float a;
		if (clean) {
			//remove scaling by normalizing each group of three components
			float inv1 = 1f / (float)Math.sqrt(m02 * m02 + (m01 * m01 + m00 * m00));
			float inv2 = 1f / (float)Math.sqrt(m12 * m12 + (m11 * m11 + m10 * m10));
			float inv3 = 1f / (float)Math.sqrt(m22 * m22 + (m21 * m21 + m20 * m20));
			m00 = m00 * inv1;
			m01 = m01 * inv1;
			m02 = m02 * inv1;

			m10 = m10 * inv2;
			m11 = m11 * inv2;
			m12 = m12 * inv2;

			m20 = m20 * inv3;
			m21 = m21 * inv3;
			m22 = m22 * inv3;
		}
		// The branch keeps the sqrt argument at least 1 and the divisor at least 0.5. The identity
		// matrix gives t = 3, a = 2, w = 1, then x = y = z = 0.
		final float t = m00 + m11 + m22;
		if (t >= 0) {   //check the diagonal
			a = (float)Math.sqrt(t + 1);
			w = 0.5f * a;                //|w| >= 0.5
			a = 0.5f / a;
			x = (m21 - m12) * a;
			y = (m02 - m20) * a;
			z = (m10 - m01) * a;
		} else if ((m00 > m11) && (m00 > m22)) {
			a = (float)Math.sqrt(m00 + 1.0 - m11 - m22);
			x = a * 0.5f;                //|x| >= .5
			a = 0.5f / a;
			y = (m10 + m01) * a;
			z = (m02 + m20) * a;
			w = (m21 - m12) * a;
		} else if (m11 > m22) {
			a = (float)Math.sqrt(m11 + 1.0 - m00 - m22);
			y = a * 0.5f;                //|y| >= .5
			a = 0.5f / a;
			x = (m10 + m01) * a;
			z = (m21 + m12) * a;
			w = (m02 - m20) * a;
		} else {
			a = (float)Math.sqrt(m22 + 1.0 - m00 - m11);
			z = a * 0.5f;                //|z| >= .5
			a = 0.5f / a;
			x = (m02 + m20) * a;
			y = (m21 + m12) * a;
			w = (m10 - m01) * a;
		}
		return this;
	}

	/**
	 * Raw bits match equals, so 0.0f and -0.0f hash and compare as different.
	 */
	@Override
	public final int hashCode () {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToRawIntBits(w);
		result = prime * result + Float.floatToRawIntBits(x);
		result = prime * result + Float.floatToRawIntBits(y);
		result = prime * result + Float.floatToRawIntBits(z);
		return result;
	}

	/** Compares the raw bits of this quaternion's components with those of the given object.
	 * 
	 * @param o the other Object.
	 * @return true if both Quaternion's are equal, false otherwise. */
	@Override
	public final boolean equals (Object o){

		if (this == o){
			return true;
		}

		if (o == null){
			return false;
		}

		if (!(o instanceof Quaternion)){
			return false;
		}

		Quaternion other = (Quaternion)o;

		// Equality is bitwise per component, so q and -q are unequal even though they represent
		// the same rotation.
		return Float.floatToRawIntBits(this.z) == Float.floatToRawIntBits(other.z) &&
				Float.floatToRawIntBits(this.w) == Float.floatToRawIntBits(other.w) &&
				Float.floatToRawIntBits(this.x) == Float.floatToRawIntBits(other.x) &&
				Float.floatToRawIntBits(this.y) == Float.floatToRawIntBits(other.y);

	}

	/** Returns the rotation angle in degrees around the given axis. */
	public final float getAngleAround (final Vector3 axis) {
		// d projects (x, y, z) onto axis as given, so axis is expected to be unit length.
		final float d = this.z * axis.z + (this.y * axis.y + this.x * axis.x);
		final float px = axis.x * d;
		final float py = axis.y * d;
		final float pz = axis.z * d;
		final float l_len2 = w * w + (pz * pz + (py * py + px * px));
		// acos is clamped against rounding just past ±1, and the sign of w follows d. A
		// zero-length twist returns 0. 57.295776 is 180/π, so the result lies in [0, 360] degrees.
		return (MathUtil3.isZero(l_len2) ? 0f :
			(float)(Math.acos(MathUtil3.clampFloat((float)((d < 0 ? -w : w) / Math.sqrt(l_len2)), -1f, 1f)) * 2.0)) * 57.295776f;
	}

	public final void setFromAxisDeg(Vector3 axis, float degrees) {
		// 0.017453292 is π/180, so 90 degrees becomes about 1.5707964 radians.
		this.setFromAxisRad(axis.x, axis.y, axis.z, degrees * 0.017453292f);
	}

	/**
	 * For a unit quaternion this is also the inverse rotation.
	 */
	public final Quaternion conjugate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		return this;
	}

	public final void setAxisAngleDeg(Vector3 axis, float degrees)
	{
		this.setFromAxisRad(axis.x, axis.y, axis.z, degrees * 0.017453292f);
	}

	/** Spherical linear interpolation between this quaternion and the other quaternion, based on the alpha value in the range [0,1].
	 * 
	 * @param endQ the end quaternion
	 * @param alpha alpha in the range [0,1] */
	public final void slerp (Quaternion endQ, float alpha) {
		float d =	this.x * endQ.x + this.y * endQ.y
					+ this.z * endQ.z + this.w * endQ.w;
		float absDot = d < 0.f ? -d : d;

		float scale0 = 1 - alpha;
		float scale1 = alpha;

		// When the inputs are close (|dot| ≥ 0.9), sin(angle) nears zero, so plain linear weights
		// are kept. The result is not renormalized in either case.
		if ((1 - absDot) > 0.1) {
			float angle = (float)Math.acos(absDot);
			float invSinTheta = 1.f / (float)Math.sin(angle);

			scale0 = (float)Math.sin((1 - alpha) * angle) * invSinTheta;
			scale1 = (float)Math.sin((alpha * angle)) * invSinTheta;
		}

		// A negative dot flips the end weight so the shorter arc is taken.
		if (d < 0) scale1 = -scale1;

		this.x = (scale0 * this.x) + (scale1 * endQ.x);
		this.y = (scale0 * this.y) + (scale1 * endQ.y);
		this.z = (scale0 * this.z) + (scale1 * endQ.z);
		this.w = (scale0 * this.w) + (scale1 * endQ.w);
	}
}
