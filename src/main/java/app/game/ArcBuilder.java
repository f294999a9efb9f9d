package app.game;

public final class ArcBuilder extends TempObjects {
   /**
    * Fans a flat ellipse at height y from angleFrom to angleTo degrees: width across x (run in the
    * direction of tangentX), depth across z, every vertex with normal (0, normalY, 0) and a uv that
    * maps the ellipse onto the unit square.
    */
   public static void buildArc(SpriteMeshBuilder meshData, float width, float depth, int segments, float y, float normalY, float tangentX, float angleFrom, float angleTo) {
      meshData.ensureCapacity(segments + 2);
      int primitiveType;
      int numIdx;
      // As in CylinderMeshBuilder: lines take 6 indices per segment, triangles 3.
      if ((primitiveType = meshData.primitiveType) == 1) {
         numIdx = segments * 6;
      } else {
         if (primitiveType != 4 && primitiveType != 0) {
            throw new GameRuntimeException("Incorrect primtive type");
         }

         numIdx = segments * 3;
      }

      meshData.indices.ensureCapacity(numIdx);
      float start = angleFrom * 0.017453292F;
      float step = (angleTo - angleFrom) * 0.017453292F / (float)segments;
      float halfWidth = width * 0.5F * tangentX;
      float halfDepth = depth * 0.5F;
      CameraTarget vertex = overlayLayer.setLookAt((Vector3)null, (Vector3)null);
      vertex.hasPosition = true;
      vertex.hasUp = true;
      vertex.hasOffset = true;
      vertex.position.set(0.0F, y, 0.0F);
      vertex.upVector.set(0.0F, normalY, 0.0F);
      vertex.offset.x = 0.5F;
      vertex.offset.y = 0.5F;
      short centerIndex = meshData.addVertex(vertex);
      short previousIndex = 0;

      for(int segment = 0; segment <= segments; ++segment) {
         float angle = start + step * (float)segment;
         float x = MathUtil3.cos(angle);
         float z = MathUtil3.sin(angle);
         vertex.position.set(halfWidth * x, y, halfDepth * z);
         vertex.offset.x = 0.5F + 0.5F * x;
         vertex.offset.y = 0.5F + 0.5F * z;
         short idx = meshData.addVertex(vertex);
         if (segment != 0) {
            meshData.addTriangle(idx, previousIndex, centerIndex);
         }

         previousIndex = idx;
      }

   }
}
