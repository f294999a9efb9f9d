/*
 * Builds six bounding planes from a 4x4 matrix. update copies the eight unit-cube corners,
 * projects them through the matrix with a perspective divide, and stores them as vectors. It then
 * fits each plane through three corners of one cube face, so passing the inverse of a combined
 * camera matrix yields world-space frustum planes.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class Frustum {
   // corners of the unit cube in normalized device coordinates
   public static final float[] unitCorners = new float[]{-1.0F, -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F,
      -1.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F};
   public final Plane[] planes = new Plane[6];
   public final Vector3[] corners = new Vector3[]{new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3()};
   public final float[] cornerCoords = new float[24];
   public static final Vector3 tmpPoint = new Vector3();

   public Frustum() {
      for(int i = 0; i < 6; ++i) {
         this.planes[i] = new Plane(new Vector3(), 0.0F);
      }
   }

   public final void update(final Matrix4 matrix) {
      // The constant corners are copied first because prj overwrites its array in place.
      System.arraycopy(unitCorners, 0, this.cornerCoords, 0, unitCorners.length);
      Matrix4.prj(matrix.val, this.cornerCoords, 0, 8, 3);

      int offset = 0;

      int i;
      // Each corner takes three consecutive floats, so corner 2 reads cornerCoords[6..8].
      for(i = 0; i < 8; ++i) {
         Vector3 corner = this.corners[i];
         float[] coords = this.cornerCoords;
         int next = offset + 1;
         corner.x = coords[offset];
         offset = next + 1;
         corner.y = coords[next];
         corner.z = coords[offset];
         ++offset;
      }

      // Planes 0 to 5 lie on the z=-1, z=+1, x=-1, x=+1, y=+1 and y=-1 faces of the cube, in that
      // order.
      this.planes[0].setFromPoints(this.corners[1], this.corners[0], this.corners[2]);
      this.planes[1].setFromPoints(this.corners[4], this.corners[5], this.corners[7]);
      this.planes[2].setFromPoints(this.corners[0], this.corners[4], this.corners[3]);
      this.planes[3].setFromPoints(this.corners[5], this.corners[1], this.corners[6]);
      this.planes[4].setFromPoints(this.corners[2], this.corners[3], this.corners[6]);
      this.planes[5].setFromPoints(this.corners[4], this.corners[0], this.corners[1]);

   }
}
