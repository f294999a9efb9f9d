/*
 * Pairs a layer number with a transform; the default is layer zero with a new identity matrix.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class MatrixState {
   public int layer;
   public Matrix4 matrix;

   public MatrixState() {
      this.layer = 0;
      this.matrix = new Matrix4().idt();
   }

   public MatrixState(int layer, Matrix4 matrix4) {
      this.layer = layer;
      this.matrix = matrix4;
   }
}
