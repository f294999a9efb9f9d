/*
 * Interface over GlApi that adds a mode setter, writers for index, vertex and color data held in
 * int buffers, and vertexAttribPointer.
 */
package app.game;

import java.nio.Buffer;
import java.nio.IntBuffer;

public interface BufferWriter extends GlApi {
   void setMode(int mode);

   void writeIndices(int count, IntBuffer buffer);

   void writeVertices(IntBuffer buffer);

   void writeColors(IntBuffer buffer);

   @Override
   public void vertexAttribPointer(int index, int size,
      int type, boolean normalized, int stride, Buffer pointer);
}
