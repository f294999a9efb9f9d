/*
 * Evaluates a Catmull-Rom curve through the points given to setPoints, which must run before
 * interpolate. interpolate spreads t from 0 to 1 over segmentCount segments and blends four
 * neighbouring points. It uses tangentA as scratch that every call shares. create just forwards to
 * it.
 */
package app.game;

/**
 * Catmull-Rom spline through a series of control points.
 */
public final class CatmullRomPath implements StyleFactory {
   public boolean closed;
   public Vector[] points;
   public int segmentCount;
   public Vector tangentA;
   public Vector tangentB;
   public Vector tangentC;

   public CatmullRomPath() {
      super();
   }

   public CatmullRomPath(Vector[] pts, boolean closed) {
      super();

      this.setPoints(pts, closed);
   }

   public final void setPoints(Vector[] pts, boolean closed) {
      if (this.tangentA == null) {
         this.tangentA = pts[0].copy();
      }
      if (this.tangentB == null) {
         this.tangentB = pts[0].copy();
      }
      if (this.tangentC == null) {
         this.tangentC = pts[0].copy();
      }

      this.points = pts;
      this.closed = closed;
      // Open paths use the first and last points only as controls, so 5 points give 2 segments;
      // closed paths get one segment per point.
      this.segmentCount = closed ? pts.length : pts.length - 3;
   }

   public final Vector interpolate(Vector result, float t) {
      float scaledInterp = t * this.segmentCount;

      int start;
      if (t >= 1.0F) {
         start = this.segmentCount - 1;
      } else {
         start = (int) scaledInterp;
      }

      t = scaledInterp - start;
      // Open paths skip pts[0]: with 5 points and t = 0.75, scaled is 1.5, start goes from 1 to 2,
      // and local t is 0.5.
      start = this.closed ? start : start + 1;

      Vector[] pts = this.points;
      Vector tangentA = this.tangentA;
      int n = pts.length;
      float t2 = t * t;
      float t3 = t2 * t;
      // At local t = 0.5 the weights for the previous, current, next and second-next points are
      // -0.0625, 0.5625, 0.5625 and -0.0625, which sum to 1.
      Vector p0 = pts[start];
      ((Vector3) result).set((Vector3) p0).scl(
         1.5F * t3 - 2.5F * t2 + 1.0F);
      if (this.closed || start > 0) {
         p0 = tangentA
            .set(pts[(n + start - 1) % n])
            .scl(-0.5F * t3 + t2 - 0.5F * t);
         ((Vector3) result).add((Vector3) p0);
      }

      if (this.closed || start < n - 1) {
         p0 = tangentA
            .set(pts[(start + 1) % n])
            .scl(0.5F * t + (2.0F * t2 + -1.5F * t3));
         ((Vector3) result).add((Vector3) p0);
      }

      if (this.closed || start < n - 2) {
         p0 = tangentA
            .set(pts[(start + 2) % n])
            .scl(0.5F * t3 - 0.5F * t2);
         ((Vector3) result).add((Vector3) p0);
      }

      return result;
   }

   @Override
   public final Vector create(float progress, Vector3 output) {
      return this.interpolate(output, progress);
   }
}
