package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ConeLight {
  /**
   * Walks the unit square's edge from the top midpoint back to it. The repeated last point keeps
   * `i + 2` in range for i = 6.
   */
  public static final Vec2[] OCTANT_POINTS = {
    new Vec2(0.5f, 1.0f),
    new Vec2(1.0f, 1.0f),
    new Vec2(1.0f, 0.5f),
    new Vec2(1.0f, 0.0f),
    new Vec2(0.5f, 0.0f),
    new Vec2(0.0f, 0.0f),
    new Vec2(0.0f, 0.5f),
    new Vec2(0.0f, 1.0f),
    new Vec2(0.5f, 1.0f),
    };
  public TextureRegion source;
  public int           vertexCount      = 0;
  /**
   * 80 floats hold 16 vertices of 5 floats: at most four intersectsTriangle calls of four vertices
   * each.
   */
  public float[]       vertices         = new float[0x50];
  public Color         tint             = Color.WHITE.cpy();
  public int           boundsX          = 0;
  public int           boundsY          = 0;
  public float         baseX, gradientX;
  public float         baseY, gradientY;
  /**
   * Positions are offset plus unit coordinate times 75, so the square spans 75 units per axis.
   */
  public int           boundsWidth      = 0x4b;
  public int           boundsHeight     = 0x4b;
  public Vec2          center;
  public Vec2          apex;
  public boolean       sweepForward     = false;
  public float         angle;
  public float         rotation;

  /**
   * Construct a 2D light cone
   *
   */
  public ConeLight() {
      this.recalculate();
    }

  public final void recalculate() {
      // Vertex data is rebuilt from the start of the array on each recalculation.
      this.vertexCount = 0;
      this.sweepForward = true;
      // Rotation is in turns. 0 gives 90 degrees (apex straight up) and 0.25 gives 0 degrees (apex
      // to the right).
      var angleF = 90.0F - (this.rotation * 360.0F) % 360.0F;
      this.angle = angleF;
      // The apex lies one unit from the center, beyond every edge point (at most about 0.71 away),
      // so the ray always reaches the border.
      this.apex = new Vec2(MathUtil3.cosDegrees(angleF) + 0.5F, MathUtil3.sinDegrees(angleF) + 0.5F);
      boolean intersects = false;
      // Fan segments are emitted pair by pair until the ray from the center to the apex
      // crosses one of them.
      if (this.sweepForward) {
          for (int i = 0; !intersects && i < OCTANT_POINTS.length; i += 2) {
              Vec2 t = OCTANT_POINTS[i];
              intersects = this.intersectsTriangle(t, OCTANT_POINTS[i + 1], OCTANT_POINTS[i + 2], this.apex);
            }
        } else {
          // Iterate backwards to swap the order of the segments
          for (int i = 8; !intersects && i > 0; i -= 2) {
              Vec2 t2 = OCTANT_POINTS[i];
              intersects = this.intersectsTriangle(t2, OCTANT_POINTS[i - 1], OCTANT_POINTS[i - 2], this.apex);
            }
        }
    }

  /**
   * Always appends exactly four vertices (20 floats), starting with the center and v1. Returns
   * true once the center-to-apex ray crosses v1-v2 or v2-v3.
   */
  public final boolean intersectsTriangle(Vec2 v1, Vec2 v2, Vec2 v3, Vec2 apex) {
      Vec2 intersection = new Vec2();
      this.center = new Vec2(0.5f, 0.5f);
      float colorFloatBits = tint.toFloatBits();
      addVertex(this.center, colorFloatBits);
      addVertex(v1, colorFloatBits);
      // Test the center to the apex against the v1 to v2 line segment
      if (Intersections.segmentIntersection(this.center, apex, v1, v2, intersection)) {
          // If intersected add twice
          addVertex(intersection, colorFloatBits);
          // The repeat keeps the count at four so every fan piece has the same layout.
          addVertex(intersection, colorFloatBits);
        } else if (Intersections.segmentIntersection(this.center, apex, v2, v3, intersection)) {
          // Test the center to the apex against the v2 to v3 line segment
          addVertex(v2, colorFloatBits);
          addVertex(intersection, colorFloatBits);
        } else {
          // No intersection found so add the vertices as is
          addVertex(v2, colorFloatBits);
          addVertex(v3, colorFloatBits);
          // No crossing here, so the caller goes on to the next pair.
          return false;
        }
      return true;
    }

  public final void addVertex(Vec2 vertex, float colorFloatBits) {
      // Each vertex is five floats: x, y, packed color, s, t.
      float posx = (boundsX + vertex.x * boundsWidth);
      float posy = (boundsY + vertex.y * boundsHeight);
      // Texture coordinates are linear in the unit coordinate: base plus gradient times x or y.
      float s = (baseX + gradientX * vertex.x);
      float t = (baseY + gradientY * vertex.y);
      vertices[vertexCount++] = posx;
      vertices[vertexCount++] = posy;
      vertices[vertexCount++] = colorFloatBits;
      vertices[vertexCount++] = s;
      vertices[vertexCount++] = t;
    }
  
}
