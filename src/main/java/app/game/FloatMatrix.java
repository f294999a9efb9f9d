/*
 * Wraps a float array as a four-wide row-major matrix, e.g. column 1, row 2 is index 2*4+1 = 9.
 */
package app.game;

public final class FloatMatrix {
    public float[] values;

    public FloatMatrix(float[] values) {
        super();
        this.values = values;
    }

    public final void set(int column, int row, float value) {
        values[row * 4 + column] = value;
    }

    public final float get(int column, int row) {
        return values[row * 4 + column];
    }
}
