/*
 * Passes a shader the inverse transpose of a renderable's world transform as a 3x3 matrix, reusing
 * one Matrix3.
 */
package app.game;

import com.badlogic.gdx.math.Matrix3;
public final class TransformSetter extends NonGlobalRule {
   public final Matrix3 transform;

   public TransformSetter() {
      super();
      this.transform = new Matrix3();
   }

   @Override
   public final void set(Context shader, int inputId, Context2 renderable, Attributes attributes) {
      shader.set(inputId, this.transform.set(renderable.worldTransform).inv().transpose());
   }
}
