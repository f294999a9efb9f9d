/*
 * Turns a zoom gesture into camera movement along the camera's facing direction. Each call
 * compares the new gap between the two values with the previous one, scales that change by
 * ZoomSpeed over the smaller screen side, and moves the target's camera; reset clears the
 * remembered gap.
 */
package app.game;

public final class ScrollDragHandler extends NoOpInputListener2
{

   public CameraController target;
   public float lastDelta;

   @Override
   public void reset()
   {
      lastDelta = 0;
   }

   @Override
   public boolean onZoom(final float course, final float elapsed)
   {
      final float delta = elapsed - course, direction = delta - lastDelta;
      // lastDelta is updated even when the target is inactive, so reactivation does not produce a
      // jump.
      lastDelta = delta;
      float size = GameContext2.network.getWidth();
      final float minZoom = GameContext2.network.getHeight();
      final CameraController target = this.target;
      //use the smaller of the two values
      if(size > minZoom)
      {
         size = minZoom;
      }
      // Example: width 800, height 600, ZoomSpeed 2 and a gap change of 60 gives 2 × 60 / 600 =
      // 0.2.
      final float amount = target.ZoomSpeed * (direction / size);
      if(!target.Active)
      {
         return false;
      }
      final Camera3D camera = target.Udx_CameraSettings;
      camera.setPosition(target.PosBuf3D.setFrom(camera.direction).scale(amount));
      // The projection is recomputed only when CameraAppliedEvent is set.
      if(target.CameraAppliedEvent)
      {
         target.Udx_CameraSettings.updateProjection(true);
      }
      return true;
   }

}
