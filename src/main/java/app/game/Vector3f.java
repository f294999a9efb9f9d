/*
 * Serializable value holding a 2D position and a length. equals compares all three floats with ==,
 * and hashCode combines their bits with factor 41 so that equal values hash alike.
 */
package app.game;

import java.io.Serializable;

public final class Vector3f implements Serializable {
	public float posX, posY, length;
	
	public Vector3f() {}
	
	public Vector3f(float x, float y, float l) {
		posX = x;
		posY = y;
		length = l;
	}
	
	public Vector3f(Vec2 unity_pos, float l) {
		posX = unity_pos.x;
		posY = unity_pos.y;
		length = l;
	}
	
	public Vector3f(Vector3f v) {
		posX = v.posX;
		posY = v.posY;
		length = v.length; 
	}
	
	/** Takes the position of v1 and the length from v1 to v2. */
	public Vector3f(Vec2 v1, Vec2 v2) {
		posX = v1.x;
		posY = v1.y;
		length = Vec2.hypot(posX - v2.x, posY - v2.y);
	}
	
	@Override
	public final String toString() {
		return posX + "," + posY + "," + length;
	}
	
	@Override
	public final boolean equals(Object v) {
		if (v == this) {
			return true;
		} else if (v != null && v.getClass() == Vector3f.class) {
			Vector3f dv = (Vector3f)v;
			
			// Float == makes 0.0f equal -0.0f and a NaN field unequal to everything, except the
			// same instance.
			return  posX == dv.posX &&
					posY == dv.posY &&
					length == dv.length;
		} else {
			return false;
		}
	}
	
	@Override
	public final int hashCode() {
		final int FACTOR = 41;
		
		int hashCode = 1;
		
		// Adding 0.0f turns -0.0f into +0.0f, so values that equals treats as equal get the same
		// hash.
		hashCode = FACTOR * hashCode + Float.floatToRawIntBits(length + 0.0f);
		hashCode = FACTOR * hashCode + Float.floatToRawIntBits(posX + 0.0f);
		hashCode = FACTOR * hashCode + Float.floatToRawIntBits(posY + 0.0f);
		
		return hashCode;
	}
}
