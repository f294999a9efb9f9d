package app.game;

import com.badlogic.gdx.math.Matrix4;

/** A perspective camera: fov is the vertical field of view in degrees, zoom x pan the viewport size. */
public class ViewCamera extends CameraBase {
   public float fov;
   private final Vector3 lookAt = new Vector3();

   public ViewCamera(float fov, float viewportWidth, float viewportHeight) {
      this.fov = fov;
      this.zoom = viewportWidth;
      this.pan = viewportHeight;
      update();
   }

   @Override
   public void update() {
      updateProjection(true);
   }

   /** Rebuilds the projection, view and combined matrices; the frustum only when asked. */
   public void updateProjection(boolean updateFrustum) {
      this.projection.setToProjection(Math.abs(this.near), Math.abs(this.far), this.fov, this.zoom / this.pan);
      this.view.setToLookAt(this.position, this.lookAt.set(this.position).add(this.direction), this.up);
      this.combined.set(this.projection.val);
      Matrix4.mul(this.combined.val, this.view.val);
      if (updateFrustum) {
         this.invViewProjection.set(this.combined.val);
         Matrix4.inv(this.invViewProjection.val);
         this.frustum.update(this.invViewProjection);
      }
   }
}
