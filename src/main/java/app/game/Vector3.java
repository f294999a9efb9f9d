/*
 * A mutable libGDX vector subclass whose operations write into this instance and return it for
 * chaining. It is also usable through the Vector interface. Most arithmetic goes through set(x, y,
 * z), and the alias methods only forward to it. The static axis constants and tmpMat are single
 * shared objects.
 */
package app.game;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public final class Vector3 extends com.badlogic.gdx.math.Vector3 implements Serializable, Vector {
   private static final long serialVersionUID = 3840054589595372522L;
   /**
    * These are ordinary mutable objects, so calling a method such as nor or add on one changes it
    * for every user.
    */
   public static final Vector3 X = new Vector3(1.0F, 0.0F, 0.0F);
   public static final Vector3 Y = new Vector3(0.0F, 1.0F, 0.0F);
   public static final Vector3 Z = new Vector3(0.0F, 0.0F, 1.0F);
   public static final Vector3 Zero = new Vector3(0.0F, 0.0F, 0.0F);
   /**
    * Scratch matrix used by rotate and overwritten on every call.
    */
   private static final Matrix4 tmpMat = new Matrix4();

   public Vector3() {
   }

   public Vector3(float x, float y, float z) {
      set(x, y, z);
   }

   public Vector3(Vector3 vector) {
      set(vector);
   }

   /**
    * Only the first three entries are read; a shorter array throws ArrayIndexOutOfBoundsException.
    */
   public Vector3(float[] values) {
      set(values[0], values[1], values[2]);
   }

   public Vector3(Vec2 vector, float z) {
      set(vector.x, vector.y, z);
   }

   public final Vector3 set(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
      return this;
   }

   public final Vector3 set(Vector3 vector) {
      return set(vector.x, vector.y, vector.z);
   }

   public final Vector3 cpy() {
      return new Vector3(this);
   }

   public final Vector3 add(Vector3 vector) {
      return add(vector.x, vector.y, vector.z);
   }

   public final Vector3 add(float x, float y, float z) {
      return set(this.x + x, this.y + y, this.z + z);
   }

   public final Vector3 sub(Vector3 vector) {
      return sub(vector.x, vector.y, vector.z);
   }

   public final Vector3 sub(float x, float y, float z) {
      return set(this.x - x, this.y - y, this.z - z);
   }

   @Override
   public final Vector3 scl(float scalar) {
      // Redeclared so the chained result keeps this subtype instead of the libGDX base type.
      return set(this.x * scalar, this.y * scalar, this.z * scalar);
   }

   public final Vector3 scl(float x, float y, float z) {
      return set(this.x * x, this.y * y, this.z * z);
   }

   public final Vector3 scale(float scalar) {
      return scl(scalar);
   }

   public final Vector3 scaleXyz(float x, float y, float z) {
      return scl(x, y, z);
   }

   public final Vector3 addXyz(float x, float y, float z) {
      return add(x, y, z);
   }

   public final Vector3 setFrom(Vector3 vector) {
      return set(vector);
   }

   public final float distanceTo(Vector3 vector) {
      return dst(vector);
   }

   public final float dstXyz(float x, float y, float z) {
      return dst(x, y, z);
   }

   /**
    * The sum is computed in float and widened only for the square root; (3, 4, 0) gives 5.
    */
   public final float len() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   public final float dst(Vector3 vector) {
      float dx = vector.x - this.x;
      float dy = vector.y - this.y;
      float dz = vector.z - this.z;
      return (float)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
   }

   public final float dst(float x, float y, float z) {
      x -= this.x;
      y -= this.y;
      z -= this.z;
      return (float)Math.sqrt((double)(x * x + y * y + z * z));
   }

   /**
    * Leaves out the square root, so it is cheaper when only comparing distances: from the origin
    * to (1, 2, 2) it is 9, where dst gives 3.
    */
   public final float dst2(Vector3 vector) {
      float dx = vector.x - this.x;
      float dy = vector.y - this.y;
      float dz = vector.z - this.z;
      return dx * dx + dy * dy + dz * dz;
   }

   public final Vector3 nor() {
      float lengthSquared;
      // A zero vector is returned as is instead of dividing by zero, and an exact unit length
      // skips the work; (0, 3, 4) has lengthSquared 25 and becomes (0, 0.6, 0.8).
      if ((lengthSquared = this.x * this.x + this.y * this.y + this.z * this.z) != 0.0F && lengthSquared != 1.0F) {
         return this.scl(1.0F / (float)Math.sqrt((double)lengthSquared));
      } else {
         return this;
      }
   }

   public final float dot(Vector3 vector) {
      return this.x * vector.x + this.y * vector.y + this.z * vector.z;
   }

   public final Vector3 crs(Vector3 vector) {
      // All three results are computed before set, because writing x first would corrupt the y and
      // z formulas; X crossed with Y gives (0, 0, 1).
      float crossX = this.y * vector.z - this.z * vector.y;
      float crossY = this.z * vector.x - this.x * vector.z;
      float crossZ = this.x * vector.y - this.y * vector.x;
      return this.set(crossX, crossY, crossZ);
   }

   public final Vector3 mul(Matrix4 matrix) {
      float[] values = matrix.val;
      // Reads val in column-major order and adds the translation at 12 to 14, treating this as a
      // point with w = 1 and no perspective divide; prj performs the divide.
      return this.set(this.x * values[0] + this.y * values[4] + this.z * values[8] + values[12], this.x * values[1] + this.y * values[5] + this.z * values[9] + values[13], this.x * values[2] + this.y * values[6] + this.z * values[10] + values[14]);
   }

   public final Vector3 mul(Matrix3 matrix) {
      float[] values = matrix.val;
      // A plain 3x3 product in column-major order, with no translation term.
      return this.set(this.x * values[0] + this.y * values[3] + this.z * values[6], this.x * values[1] + this.y * values[4] + this.z * values[7], this.x * values[2] + this.y * values[5] + this.z * values[8]);
   }

   public final boolean isZero() {
      return this.x == 0.0F && this.y == 0.0F && this.z == 0.0F;
   }

   public final Vector3 lerp(Vector3 target, float alpha) {
      this.x = MathUtil.scaleAndOffset(target.x, this.x, alpha, this.x);
      this.y = MathUtil.scaleAndOffset(target.y, this.y, alpha, this.y);
      this.z = MathUtil.scaleAndOffset(target.z, this.z, alpha, this.z);
      return this;
   }

   @Override
   public final String toString() {
      return TextBuilders.newBuilder("(").append(this.x).append(",").append(this.y).append(",").append(this.z).append(")").toString();
   }

   @Override
   public final int hashCode() {
      int result = 1;
      // Built from raw float bits to agree with equals: 0.0 and -0.0 hash differently, and NaN
      // components compare equal to themselves.
      result = 31 * result + Float.floatToIntBits(this.x);
      result = 31 * result + Float.floatToIntBits(this.y);
      result = 31 * result + Float.floatToIntBits(this.z);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (Vector3.class != other.getClass()) {
         return false;
      } else {
         Vector3 vector = (Vector3)other;
         if (Float.floatToIntBits(this.x) != Float.floatToIntBits(vector.x)) {
            return false;
         } else if (Float.floatToIntBits(this.y) != Float.floatToIntBits(vector.y)) {
            return false;
         } else if (Float.floatToIntBits(this.z) != Float.floatToIntBits(vector.z)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final Vector3 setZero() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
      return this;
   }

   @Override
   public final Vector add(Vector vector) {
      // The cast throws ClassCastException if some other Vector implementation is passed.
      return this.add((Vector3)vector);
   }

   @Override
   public final Vector set(Vector vector) {
      return this.set((Vector3)vector);
   }

   @Override
   public final Vector copy() {
      return new Vector3(this);
   }

   /**
    * Adds the same value to all three components.
    */
   public final Vector3 add(float value) {
      return this.set(this.x + value, this.y + value, this.z + value);
   }

   public final Vector3 sub(float value) {
      return this.set(this.x - value, this.y - value, this.z - value);
   }

   // Rotates this vector by the quaternion: q * v * conjugate(q)
   public final void mul(Quaternion quaternion) {
      // Copies the quaternion into TMP before conjugating it, so the caller's quaternion is not
      // altered. Quaternion.ZERO and TMP are shared scratch and get overwritten.
      Quaternion.TMP.set(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
      Quaternion.TMP.conjugate();
      Quaternion.TMP.mul(Quaternion.ZERO.set(this.x, this.y, this.z, 0.0F)).mul(quaternion);
      // Only the vector part of the product is copied back; its w component is dropped.
      this.x = Quaternion.TMP.x;
      this.y = Quaternion.TMP.y;
      this.z = Quaternion.TMP.z;
   }

   public final Vector3 prj(Matrix4 matrix) {
      float[] values = matrix.val;
      // The divisor comes from the fourth row (indices 3, 7, 11 and 15); if it is 0, float
      // division makes the components infinite or NaN.
      float inverseW = 1.0F / (this.x * values[3] + this.y * values[7] + this.z * values[11] + values[15]);
      float projectedX = (this.x * values[0] + this.y * values[4] + this.z * values[8] + values[12]) * inverseW;
      float projectedY = (this.x * values[1] + this.y * values[5] + this.z * values[9] + values[13]) * inverseW;
      float projectedZ = (this.x * values[2] + this.y * values[6] + this.z * values[10] + values[14]) * inverseW;
      return this.set(projectedX, projectedY, projectedZ);
   }

   public final void rotate(Vector3 axis, float degrees) {
      // Rotates through the shared tmpMat and mul(Matrix4); a rotation matrix has zero
      // translation, so only the direction changes, and nothing is returned for chaining.
      Vector3.tmpMat.setToRotation(axis, degrees);
      this.mul(Vector3.tmpMat);
   }
}
