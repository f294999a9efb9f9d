/*
 * Copies floats between a float array and some array object at an offset.
 */
package app.game;

public interface ArrayAccessor {

	int readFloats(Object array, int offset, float[] values);

	void writeFloats(Object array, int offset, float[] values);
}
