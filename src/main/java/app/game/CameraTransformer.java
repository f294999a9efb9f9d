/*
 * Per-renderable shader input that sets the given input to projection times view times the
 * renderable's world transform.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class CameraTransformer
   extends NonGlobalRule
{

   /**
    * Scratch matrix reused across calls, so set allocates nothing; each call overwrites it.
    */
   public final Matrix4 matrix = new Matrix4();

   @Override
   public final void set(
      Context context, int inputId, Context2 renderable, Attributes attributes)
   {
      // Combines the camera matrix with the renderable's own transform.
      Matrix4 matrix = this.matrix;
      Matrix4 projection = context.camera.projection;
      context.set(inputId, matrix.set(projection.val).mul(context.camera.view).mul(renderable.worldTransform));
   }

}
