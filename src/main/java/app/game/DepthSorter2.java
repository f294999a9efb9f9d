/*
 * Sorts a render list for a camera. handle stores the camera and then sorts the list using this
 * object as the comparator, so compare depends on camera being set first. Non-blended entries come
 * before blended ones, and among blended entries alpha 1 comes before lower alpha. Next, entries
 * without an overlay color come before those with one. Remaining ties are ordered by squared
 * distance to the camera: nearest first, or farthest first when blended. compare writes positions
 * into the shared tempA and tempB.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public final class DepthSorter2 implements PacketListener, Comparator {

   public final Vector3 tempA = new Vector3();
   public final Vector3 tempB = new Vector3();
   public CameraBase camera;


   @Override
   public final void handle(CameraBase camera, ObjectList list) {
      this.camera = camera;
      list.sort(this);
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Context2 first = (Context2)o1;
      Context2 second = (Context2)o2;
      long blendKey = BlendState.BLENDED_KEY;
      boolean firstBlended;
      if(first.material.has(blendKey) && ((BlendState)first.material.get(blendKey)).blendEnabled) {
         firstBlended = true;
      } else {
         firstBlended = false;
      }

      boolean secondBlended;
      if(second.material.has(blendKey) && ((BlendState)second.material.get(blendKey)).blendEnabled) {
         secondBlended = true;
      } else {
         secondBlended = false;
      }

      int result;
      // When exactly one entry is blended, that entry sorts after the other.
      if(firstBlended != secondBlended) {
         if(firstBlended) {
            result = 1;
         } else {
            result = -1;
         }

         return result;
      } else {
         if(firstBlended && secondBlended) {
            float firstAlpha = ((BlendState)first.material.get(blendKey)).alpha;
            float secondAlpha = ((BlendState)second.material.get(blendKey)).alpha;
            if(firstAlpha == 1.0F && secondAlpha < 1.0F) {
               return -1;
            }

            if(secondAlpha == 1.0F && firstAlpha < 1.0F) {
               return 1;
            }
         }

         // When only one entry has an overlay color, the distance test is skipped and that entry
         // sorts last.
         if(first.material.has(OverlayColorAttribute.OVERLAY_COLOR) == second.material.has(OverlayColorAttribute.OVERLAY_COLOR)) {
            Matrix4 transform = first.worldTransform;
            Vector3 offset = first.meshPart.origin;
            Vector3 firstPosition = this.tempA;
            // The world position is the mesh part's origin taken through the transform. A zero
            // origin needs only the translation, a transform without rotation or scaling needs
            // translation plus origin, and otherwise the full matrix is applied.
            if(offset.isZero()) {
               transform.getTranslation(firstPosition);
            } else if(!transform.hasRotationOrScaling()) {
               transform.getTranslation(firstPosition).add(offset.x, offset.y, offset.z);
            } else {
               firstPosition.set(offset.x, offset.y, offset.z).mul(transform);
            }

            transform = second.worldTransform;
            offset = second.meshPart.origin;
            Vector3 secondPosition = this.tempB;
            if(offset.isZero()) {
               transform.getTranslation(secondPosition);
            } else if(!transform.hasRotationOrScaling()) {
               transform.getTranslation(secondPosition).add(offset.x, offset.y, offset.z);
            } else {
               secondPosition.set(offset.x, offset.y, offset.z).mul(transform);
            }

            // Squared distances are scaled by 1000 and truncated before subtracting, so near-equal
            // depths tie. Example: 1.0004 and 1.0002 both become 1000 and compare as 0.
            float difference = (float)((int)(1000.0F * this.camera.position.dst2(this.tempA)) - (int)(1000.0F * this.camera.position.dst2(this.tempB)));
            if(difference < 0.0F) {
               result = -1;
            } else if(difference > 0.0F) {
               result = 1;
            } else {
               result = 0;
            }

            // Blended entries are drawn back to front.
            if(firstBlended) {
               result = -result;
            }

            return result;
         } else {
            if(first.material.has(OverlayColorAttribute.OVERLAY_COLOR)) {
               result = 1;
            } else {
               result = -1;
            }

            return result;
         }
      }
   }
}
