/*
 * Builds and adjusts 4x4 transforms stored as 16-float arrays. buildOrientation places a unit
 * value and two data values, each sign-flipped by bits of an orientation code, into slots picked
 * by a type code. applyTransform adds three 3-float groups of a transform to the first three
 * columns of a matrix, renormalizing each column after its addition.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public abstract class MatrixUtils {
	public static final Matrix4 tmpMatrix = new Matrix4();
	public static final Vector3 tmpVector = new Vector3();

	/**
	 * Orientation bits 1 and 2 negate the second and first data values; bit 3 changes nothing, and
	 * codes outside 0-15 flip nothing. For example, orientation 6 gives v=1, v3=-data[1] and
	 * u2=-data[0]. data needs at least two entries.
	 */
	public static float[] buildOrientation (int type, int orientation, float[] data) {
		float[] m = new float[16];
		m[15] = 1;

		float v = 1;
		float u = data[0];
		float v2 = data[1];
		// odd orientation values flip the sign of the first axis
		if (orientation==1||orientation==3||orientation==5||orientation==7||orientation==9||orientation==11||orientation==13||orientation==15)
			v = -1;
		float v3;
		switch (orientation) {
		case 2:
		case 3:
		case 6:
		case 7:
		case 10:
		case 11:
		case 14:
		case 15:
			v3 = -v2;
			break;
		default:
			v3 = v2;
			break;
		}
		float u2;
		switch (orientation) {
		case 4:
		case 5:
		case 6:
		case 7:
		case 12:
		case 13:
		case 14:
		case 15:
			u2 = -u;
			break;
		default:
			u2 = u;
			break;
		}
		// Types 0-8 write v, u, v2, v3 and u2 into five distinct slots; type 9 writes only -u into
		// m[0]; any other type returns a matrix with just m[15] set.
		switch (type) {
		case 0:
			m[0] = v;
			m[5] = u;
			m[6] = v2;
			m[9] = v3;
			m[10] = u2;
			break;
		case 1:
			m[1] = v;
			m[4] = u;
			m[6] = v2;
			m[8] = v3;
			m[10] = u2;
			break;
		case 2:
			m[2] = v;
			m[4] = u;
			m[5] = v2;
			m[8] = v3;
			m[9] = u2;
			break;
		case 3:
			m[4] = v;
			m[1] = u;
			m[2] = v2;
			m[9] = v3;
			m[10] = u2;
			break;
		case 4:
			m[5] = v;
			m[0] = u;
			m[2] = v2;
			m[8] = v3;
			m[10] = u2;
			break;
		case 5:
			m[6] = v;
			m[0] = u;
			m[1] = v2;
			m[8] = v3;
			m[9] = u2;
			break;
		case 6:
			m[8] = v;
			m[1] = u;
			m[2] = v2;
			m[5] = v3;
			m[6] = u2;
			break;
		case 7:
			m[9] = v;
			m[0] = u;
			m[2] = v2;
			m[4] = v3;
			m[6] = u2;
			break;
		case 8:
			m[10] = v;
			m[0] = u;
			m[1] = v2;
			m[4] = v3;
			m[5] = u2;
			break;
		case 9:
			m[0] = -u;
			break;
		default:
			break;
		}
		return m;
	}

	/**
	 * Only transform indices 0-2, 4-6 and 8-10 are read.
	 */
	public static float[] applyTransform (float[] m, float[] transform) {
		FloatMatrix m0 = new FloatMatrix(m);
		m0.set(0, 0, m0.get(0, 0)+transform[(0*4)+0]);
		m0.set(1, 0, m0.get(1, 0)+transform[(0*4)+1]);
		m0.set(2, 0, m0.get(2, 0)+transform[(0*4)+2]);
		m0.set(0, 1, m0.get(0, 1)+transform[(1*4)+0]);
		m0.set(1, 1, m0.get(1, 1)+transform[(1*4)+1]);
		m0.set(2, 1, m0.get(2, 1)+transform[(1*4)+2]);
		// Each summed column is scaled to unit length through the shared tmpVector before the next
		// column is processed.
		Vector3 tmp = tmpVector;
		tmp.set(m0.get(0, 0), m0.get(1, 0), m0.get(2, 0)).nor();
		m0.set(0, 0, tmp.x);
		m0.set(1, 0, tmp.y);
		m0.set(2, 0, tmp.z);
		tmp.set(m0.get(0, 1), m0.get(1, 1), m0.get(2, 1)).nor();
		m0.set(0, 1, tmp.x);
		m0.set(1, 1, tmp.y);
		m0.set(2, 1, tmp.z);
		m0.set(0, 2, m0.get(0, 2)+transform[(2*4)+0]);
		m0.set(1, 2, m0.get(1, 2)+transform[(2*4)+1]);
		m0.set(2, 2, m0.get(2, 2)+transform[(2*4)+2]);
		tmp.set(m0.get(0, 2), m0.get(1, 2), m0.get(2, 2)).nor();
		m0.set(0, 2, tmp.x);
		m0.set(1, 2, tmp.y);
		m0.set(2, 2, tmp.z);
		return m0.values;
	}
}
