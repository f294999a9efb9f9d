/*
 * Decodes a transform packed into five shorts into a libGDX Matrix4. The constructor reads the
 * shorts in order. toMatrix unpacks six signed 13-bit values into the first two columns of the
 * column-major val and fills the third column from their cross product.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class TransformDecoder {
   public short[] data;

   public TransformDecoder(ByteBuffer buffer) {
      this.data = new short[5];

      for(int i = 0; i < this.data.length; ++i) {
         this.data[i] = buffer.getShort();
      }
   }

   public final Matrix4 toMatrix() {
      // each value carries 13 bits of one entry; the low 3 bits of all five form one more entry
      short last = this.data[4];
      short m5 = (short)(last >> 3);
      // low gathers the low 3 bits of data[4], then of data[0] through data[3], 15 bits in all;
      // the shift pair for m6 keeps the low 13 bits, sign-extended.
      short low = (short)((last & 7) << 3 | this.data[0] & 7);
      short m0 = (short)(this.data[0] >> 3);
      low = (short)(low << 3 | this.data[1] & 7);
      short m1 = (short)(this.data[1] >> 3);
      low = (short)(low << 3 | this.data[2] & 7);
      short m2 = (short)(this.data[2] >> 3);
      low = (short)(low << 3 | this.data[3] & 7);
      short m4 = (short)(this.data[3] >> 3);
      short m6 = (short)((short)(low << 3) >> 3);
      Matrix4 matrix = MatrixUtils.tmpMatrix;
      matrix.idt();
      float[] values = matrix.val;
      float x0 = m0;
      values[0] = x0;
      float y0 = m1;
      values[1] = y0;
      float z0 = m2;
      values[2] = z0;
      float x1 = m4;
      values[4] = x1;
      float y1 = m5;
      values[5] = y1;
      float z1 = m6;
      values[6] = z1;
      // the third row is the cross product of the first two
      Vector3 row = MatrixUtils.tmpVector.set(x0, y0, z0);
      float y = row.y;
      float z = row.z;
      float x = row.x;
      row.set(y * z1 - z * y1, z * x1 - x * z1, x * y1 - y * x1);
      // If the inputs use 4096 as one, their cross product is scaled by 4096 squared, and dividing
      // once brings it back to that scale.
      values[8] = MatrixUtils.tmpVector.x / 4096.0F;
      values[9] = MatrixUtils.tmpVector.y / 4096.0F;
      values[10] = MatrixUtils.tmpVector.z / 4096.0F;
      // The copy keeps the result separate from the shared tmpMatrix, which the next call resets
      // with idt.
      return new Matrix4(matrix);
   }
}
