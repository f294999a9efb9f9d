/*
 * Reads three shorts and turns them into an orientation matrix.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class TransformRecord
{
   public int flags;
   public float scaleX;
   public float scaleY;

   public TransformRecord(ByteBuffer buffer)
   {
      this.flags = buffer.getShort() & '\uffff';
      // Signed fixed point with 4096 as 1.0: 2048 gives 0.5 and -4096 gives -1.0.
      this.scaleX = (float)buffer.getShort() / 4096.0F;
      this.scaleY = (float)buffer.getShort() / 4096.0F;
   }

   public final Matrix4 toMatrix()
   {
      // The low four bits and the next four bits of flags are passed separately; flags 0x21 passes
      // 1 and 2.
      return new Matrix4(MatrixUtils.buildOrientation(this.flags & 15, this.flags >> 4 & 15, new float[] {this.scaleX, this.scaleY}));
   }
}
