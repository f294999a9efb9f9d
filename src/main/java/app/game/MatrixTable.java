package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

/**
 * The inverse bind matrices of an NDS model, one per node: a 4x3 matrix of 20.12 fixed-point
 * values, each followed by the 3x3 matrix for directions, which is skipped.
 */
public final class MatrixTable {
    public final Matrix4[] inverse;

    public MatrixTable(ByteBuffer buffer, int count) {
        this.inverse = new Matrix4[count];
        for (int i = 0; i < count; i++) {
            float[] m = new Matrix4().val;
            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 3; row++) {
                    m[column * 4 + row] = buffer.getInt() / 4096.0F;
                }
            }
            this.inverse[i] = new Matrix4(m);
            buffer.position(buffer.position() + 36);
        }
    }
}
