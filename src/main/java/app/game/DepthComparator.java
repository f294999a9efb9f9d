/*
 * Orders a render list by distance from a camera. handle stores the camera and sorts the list with
 * this object. compare casts both items and defers to compareDepth, which checks each item's blend
 * state and then the squared distance of its world-space center.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class DepthComparator extends DepthSorter {
   public CameraBase camera;
   /**
    * Scratch vectors that every compareDepth call overwrites with the first and second item's
    * world center.
    */
   public final Vector3 posA = new Vector3();
   public final Vector3 posB = new Vector3();

   @Override
   public final void handle(CameraBase camera, ObjectList list) {
      // Must be assigned before sorting, because compareDepth reads this.camera for every pair.
      this.camera = camera;
      list.sort(this);
   }

   // Opaque entries sort before blended ones; opaque nearest first, blended farthest first.
   @Override
   public final int compareDepth(Context2 first, Context2 second) {
      boolean blend = first.material.has(BlendState.BLENDED_KEY) && ((BlendState)first.material.get(BlendState.BLENDED_KEY)).blendEnabled;
      boolean otherBlend = second.material.has(BlendState.BLENDED_KEY) && ((BlendState)second.material.get(BlendState.BLENDED_KEY)).blendEnabled;
      if (blend != otherBlend) {
         return blend ? 1 : -1;
      }

      Matrix4 transform = first.worldTransform;
      Vector3 center = first.meshPart.origin;
      Vector3 out = this.posA;
      // A zero mesh origin means the center is just the translation. Without rotation or scaling,
      // the origin is only offset by the translation. Otherwise the origin is multiplied by the
      // full matrix.
      if (center.isZero()) {
         transform.getTranslation(out);
      } else if (!transform.hasRotationOrScaling()) {
         transform.getTranslation(out).add(center.x, center.y, center.z);
      } else {
         out.set(center.x, center.y, center.z).mul(transform);
      }

      Matrix4 otherTransform = second.worldTransform;
      Vector3 otherCenter = second.meshPart.origin;
      Vector3 otherOut = this.posB;
      if (otherCenter.isZero()) {
         otherTransform.getTranslation(otherOut);
      } else if (!otherTransform.hasRotationOrScaling()) {
         otherTransform.getTranslation(otherOut).add(otherCenter.x, otherCenter.y, otherCenter.z);
      } else {
         otherOut.set(otherCenter.x, otherCenter.y, otherCenter.z).mul(otherTransform);
      }

      float diff;
      int cmp;
      // Squared distances are scaled by 1000 and truncated to int, so differences below 0.001 can
      // compare equal. For example, 2.0004 and 2.0009 both become 2000 and give 0.
      if ((diff = (int)(this.camera.position.dst2(this.posA) * 1000.0F) - (int)(this.camera.position.dst2(this.posB) * 1000.0F)) < 0.0F) {
         cmp = -1;
      } else if (diff > 0.0F) {
         cmp = 1;
      } else {
         cmp = 0;
      }

      // This sign flip is reached only when both items are blended, because mixed pairs have
      // already returned above.
      if (blend) {
         cmp = -cmp;
      }

      return cmp;
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.compareDepth((Context2)first, (Context2)second);
   }
}
