/*
 * Holds eighteen floats as six rows of three, one positive and one negative row per axis.
 * accumulateCovariance adds a weighted 3-vector into those rows, and toString prints one row per
 * line.
 */
package app.game;

public final class FloatMatrix18 {
    public final float[] values;

    public FloatMatrix18() {
        this.values = new float[18];
    }

    public FloatMatrix18(final float[] values) {
        // Only an array of exactly eighteen values is accepted, and it is copied so later writes
        // to the caller's array do not reach this matrix.
        if (values.length == 18) {
            this.values = new float[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
        } else {
            throw new GameRuntimeException("Incorrect array size");
        }
    }

    public FloatMatrix18(final FloatMatrix18 other) {
        this(other.values);
    }

    public final FloatMatrix18 accumulateCovariance(float valueX, float valueY, float valueZ, float dirX, float dirY, float dirZ) {
        float weightY = dirY * dirY;
        float weightZ = dirZ * dirZ;
        float weightX = dirX * dirX;
        // A zero direction has no weight on any axis, so the matrix is returned unchanged and the
        // division below never sees zero.
        float total = weightX + weightY + weightZ;
        if (total == 0.0F) {
            return this;
        }
        // For example, direction (1,0,0) with value (2,0,0) gives total 1 and scale 2, so scaledX
        // is 4 and row 0 gains 4. The Y and Z weights are 0, so their negative rows gain nothing.
        float scale = (total + 1.0F) * (1.0F / total);
        float scaledX = valueX * scale;
        float scaledY = valueY * scale;
        float scaledZ = valueZ * scale;

        // each axis adds into its positive or negative row depending on the direction's sign
        int base = dirX > 0.0F ? 0 : 3;
        values[base] += weightX * scaledX;
        values[base + 1] += weightX * scaledY;
        values[base + 2] += weightX * scaledZ;

        base = dirY > 0.0F ? 6 : 9;
        values[base] += weightY * scaledX;
        values[base + 1] += weightY * scaledY;
        values[base + 2] += weightY * scaledZ;

        base = dirZ > 0.0F ? 12 : 15;
        values[base] += weightZ * scaledX;
        values[base + 1] += weightZ * scaledY;
        values[base + 2] += weightZ * scaledZ;
        return this;
    }

    @Override
    public final String toString() {
        String result = "";

        for (int i = 0; i < this.values.length; i += 3) {
            result = TextBuilders.newBuilder(result).append(Float.toString(this.values[i])).append(", ").append(Float.toString(this.values[i + 1])).append(", ").append(Float.toString(this.values[i + 2])).append("\n").toString();
        }

        return result;
    }
}
