/*
 * Implements the backend's framebuffer, renderbuffer, mipmap and vertex-array operations as direct
 * LWJGL OpenGL calls and keeps no state of its own. Each framebuffer and renderbuffer call passes
 * a fixed target constant, so callers pick only the object, never the target. Texture attachments
 * also use a fixed texture target and mipmap level 0.
 */
package app.game;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public final class GlFramebufferBackend extends FramebufferBase implements BufferWriter {
   @Override
   public void writeIndices(int count, IntBuffer buffer) {
      // LWJGL takes the draw-buffer count from the buffer's remaining elements. The limit is
      // therefore narrowed to count for the call and then restored, which leaves the caller's
      // buffer as it was.
      int pos = buffer.limit();
      buffer.limit(count);
      GL20.glDrawBuffers(buffer);
      buffer.limit(pos);
   }

   @Override
   public void deleteFramebuffer(int framebuffer) {
      GL30.glDeleteFramebuffers(framebuffer);
   }

   @Override
   public void deleteRenderbuffer(int buffer) {
      GL30.glDeleteRenderbuffers(buffer);
   }

   @Override
   public void generateMipmap(int target) {
      GL30.glGenerateMipmap(target);
   }

   @Override
   public int genFramebuffer() {
      return GL30.glGenFramebuffers();
   }

   @Override
   public int genRenderbuffer() {
      return GL30.glGenRenderbuffers();
   }

   /**
    * Binds the given vertex array object; passing 0 unbinds any vertex array.
    */
   @Override
   public void setMode(int object) {
      GL30.glBindVertexArray(object);
   }

   @Override
   public void bindFramebuffer(int framebuffer) {
      GL30.glBindFramebuffer(36160, framebuffer);
   }

   @Override
   public void bindRenderbuffer(int framebuffer) {
      GL30.glBindRenderbuffer(36161, framebuffer);
   }

   @Override
   public int checkFramebufferStatus() {
      return GL30.glCheckFramebufferStatus(36160);
   }

   @Override
   public void renderbufferStorage(int internalFormat, int width, int height) {
      GL30.glRenderbufferStorage(36161, internalFormat, width, height);
   }

   @Override
   public void framebufferTexture(int framebufferAttachment, int framebuffer) {
      GL30.glFramebufferTexture2D(36160, framebufferAttachment, 3553, framebuffer, 0);
   }

   @Override
   public void framebufferRenderbuffer(int framebufferAttachment, int framebuffer) {
      GL30.glFramebufferRenderbuffer(36160, framebufferAttachment, 36161, framebuffer);
   }

   /**
    * Deletes the vertex arrays named in data; writeColors below generates new names into a buffer
    * instead.
    */
   @Override
   public void writeVertices(IntBuffer data) {
      GL30.glDeleteVertexArrays(data);
   }

   @Override
   public void writeColors(IntBuffer data) {
      GL30.glGenVertexArrays(data);
   }
}
