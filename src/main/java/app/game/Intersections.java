/*
 * Provides static hit tests: a ray against an axis-aligned box, two 2D segments, and a ray against
 * a sphere.
 */
package app.game;

public final class Intersections {
   private Intersections() {
   }

   /**
    * ray.end is used as a direction, not an endpoint. Each halfExtents component is halved again,
    * so the box spans center ± halfExtents/2.
    */
   public static boolean rayHitsBox(RayPair ray, Vector3 center, Vector3 halfExtents) {
      Vector3 dir = ray.end;
      float invX = 1.0F / dir.x;
      float invY = 1.0F / dir.y;
      float invZ = 1.0F / dir.z;
      Vector3 origin = ray.start;
      float half;
      float tMinX = (center.x - (half = halfExtents.x * 0.5F) - origin.x) * invX;
      float tMaxX = (center.x + half - origin.x) * invX;
      // on x and y the larger value ends up in tMin*, the smaller in tMax*
      if (!(tMinX > tMaxX)) {
         float tmp = tMaxX;
         tMaxX = tMinX;
         tMinX = tmp;
      }

      float tMinY = (center.y - (half = halfExtents.y * 0.5F) - origin.y) * invY;
      float tMaxY = (center.y + half - origin.y) * invY;
      if (!(tMinY > tMaxY)) {
         float tmp = tMaxY;
         tMaxY = tMinY;
         tMinY = tmp;
      }

      float tMinZ = (center.z - (half = halfExtents.z * 0.5F) - origin.z) * invZ;
      float tMaxZ = (center.z + half - origin.z) * invZ;
      if (tMinZ > tMaxZ) {
         float tmp = tMaxZ;
         tMaxZ = tMinZ;
         tMinZ = tmp;
      }

      // tEnter is the latest slab entry and tExit the earliest exit, since the x and y pairs hold
      // their smaller value in tMax* and the z pair in tMinZ. A box wholly behind the origin fails
      // tExit >= 0. Example: origin 0, direction (1,0,0), center (5,0,0), halfExtents (2,2,2) give
      // an x slab of 4..6. The y and z slabs are infinite because their inverse direction is
      // infinite, so 6 >= 4 and it hits.
      float tEnter = Math.max(Math.max(tMaxX, tMaxY), tMinZ);
      float tExit = Math.min(Math.min(tMinX, tMinY), tMaxZ);
      return tExit >= 0.0F && tExit >= tEnter;
   }

   public static boolean segmentIntersection(Vec2 aStart, Vec2 aEnd, Vec2 bStart, Vec2 bEnd, Vec2 output) {
      float x1 = aStart.x;
      float y1 = aStart.y;
      float x2 = aEnd.x;
      float y2 = aEnd.y;
      float x3 = bStart.x;
      float y3 = bStart.y;
      float x4 = bEnd.x;
      float y4 = bEnd.y;
      float den = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
      // A zero denominator means parallel or collinear segments, which are reported as no hit even
      // when they overlap.
      if (den == 0.0F) {
         return false;
      }

      float ta = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / den;
      // ta and tb are the fractions along each segment and must both lie in [0,1], so touching
      // endpoints count. For (0,0)-(2,2) against (0,2)-(2,0), den = -8, ta = 0.5 and the output is
      // (1,1). output is written only on a hit.
      if (!(ta < 0.0F) && !(ta > 1.0F)) {
         float tb = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / den;
         if (!(tb < 0.0F) && !(tb > 1.0F)) {
            float ix = x1 + (x2 - x1) * ta;
            float iy = y1 + (y2 - y1) * ta;
            output.x = ix;
            output.y = iy;
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * dot is the projected length of center-start onto ray.end. The point start + dot*dir is the
    * closest point only when ray.end has unit length.
    */
   public static boolean rayWithinRadius(RayPair ray, Vector3 center, float radius) {
      float dx = center.x - ray.start.x;
      float dy = center.y - ray.start.y;
      float dz = center.z - ray.start.z;
      Vector3 dir = ray.end;
      float dot = dx * dir.x + dy * dir.y + dz * dir.z;
      // A center behind the ray start is rejected before the distance check.
      if (dot < 0.0F) {
         return false;
      } else {
         dir = ray.end;
         float px = ray.start.x + dot * dir.x - center.x;
         float py = ray.start.y + dot * dir.y - center.y;
         float pz = ray.start.z + dot * dir.z - center.z;
         float distanceSquared = px * px + py * py + pz * pz;
         // A distance exactly equal to radius counts as inside.
         return !(distanceSquared > radius * radius);
      }
   }

   static {
      new Vector3();
      new Vector3();
      new Vector3();
      new VertexArray();
      new VertexArray();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Plane(new Vector3(), 0.0F);
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
      new Vector3();
   }
}
