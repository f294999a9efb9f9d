/*
 * Builds a cone-like mesh: one apex vertex at (0, halfHeight, 0) and a ring of segments+1 vertices
 * at y = -halfHeight, joined by a triangle fan. With capTop set, ArcBuilder adds a disc at the
 * ring's level. Scratch vertex templates come from overlayLayer and menuLayer, and their fields
 * are overwritten as vertices are added.
 */
package app.game;

public final class CylinderMeshBuilder extends TempObjects {
   public static void buildCylinder(SpriteMeshBuilder meshData, float width, float height, float rotDegrees, int segments, boolean capTop) {
      // Room for the apex plus segments+1 ring vertices.
      meshData.ensureCapacity(segments + 2);
      int primitiveType;
      int numIdx;
      // Primitive type 1 reserves 6 indices per segment and types 4 or 0 reserve 3; any other type
      // throws before vertices are added.
      if ((primitiveType = meshData.primitiveType) == 1) {
         numIdx = segments * 6;
      } else {
         if (primitiveType != 4 && primitiveType != 0) {
            throw new GameRuntimeException("Incorrect primtive type");
         }

         numIdx = segments * 3;
      }

      meshData.indices.ensureCapacity(numIdx);
      float halfWidth = width * 0.5F;
      float halfHeight = height * 0.5F;
      float halfRot = rotDegrees * 0.5F;
      float degreesConst = 0.0F;
      // The step is in radians, 2π divided by segments; 4 segments give π/2 per step.
      float stepDegrees = 6.2831855F / (float)segments;
      float stepDegreesInv = 1.0F / (float)segments;
      CameraTarget vertex = overlayLayer.setLookAt((Vector3)null, (Vector3)null);
      CameraTarget rim = vertex;
      vertex.hasUp = true;
      rim.hasPosition = true;
      rim.hasOffset = true;
      vertex = menuLayer.setLookAt((Vector3)null, (Vector3)null);
      vertex.position.set(0.0F, halfHeight, 0.0F);
      vertex.hasPosition = true;
      vertex.upVector.set(0.0F, 1.0F, 0.0F);
      vertex.hasUp = true;
      // The apex's texture coordinate is (0.5, 0).
      short centerIndex = meshData.addVertex(vertex.setOffset(0.5F, 0.0F));
      short previousIndex = 0;

      // The loop runs to segments inclusive, so the last ring vertex repeats the first position
      // with v = 0 instead of 1 and closes the texture seam. Segment 0 has no earlier vertex, so
      // it adds no triangle.
      for(int segment = 0; segment <= segments; ++segment) {
         float angle = segment * stepDegrees + degreesConst;
         float v = 1.0F - (float)segment * stepDegreesInv;
         // halfRot scales z, so rotDegrees acts as the ring's depth. The normal is taken before y
         // is lowered, so it lies flat in the xz plane.
         rim.position.set(MathUtil3.cos(angle) * halfWidth, 0.0F, MathUtil3.sin(angle) * halfRot);
         rim.upVector.set(rim.position).nor();
         rim.position.y = -halfHeight;
         Vec2 uv = rim.offset;
         uv.x = v;
         uv.y = 1.0F;
         short idx = meshData.addVertex(rim);
         if (segment != 0) {
            meshData.addTriangle(centerIndex, idx, previousIndex);
         }

         previousIndex = idx;
      }

      if (capTop) {
         ArcBuilder.buildArc(meshData, width, rotDegrees, segments, -halfHeight, -1.0F, -1.0F, -180.0F, 180.0F);
      }

   }
}
