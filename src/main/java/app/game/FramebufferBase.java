/*
 * Each GlApi method goes straight to the matching static LWJGL call, so the class keeps no state.
 * Where the interface pairs a NIO buffer with a count or size, the method narrows the buffer's
 * limit to position plus that amount, makes the call, then puts the old limit back, because LWJGL
 * reads from position to limit. uniform3fv and uniformMatrix4fv copy their float arrays into a
 * fresh direct buffer on every call, while uniform1fv passes its array as it is.
 */
package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;

/**
 * GlApi on the desktop's OpenGL (LWJGL), at the GL 2.0 level: frame buffers through
 * EXT_framebuffer_object. GlFramebufferBackend replaces those with the GL 3.0 calls.
 */
public class FramebufferBase implements GlApi {
   public void enable(int cap) { GL11.glEnable(cap); }
   public void disable(int cap) { GL11.glDisable(cap); }
   public void clear(int mask) { GL11.glClear(mask); }
   public void activeTexture(int unit) { GL13.glActiveTexture(unit); }
   public void depthFunc(int func) { GL11.glDepthFunc(func); }
   public void cullFace(int mode) { GL11.glCullFace(mode); }
   public void useProgram(int program) { GL20.glUseProgram(program); }
   public void compileShader(int shader) { GL20.glCompileShader(shader); }
   public void linkProgram(int program) { GL20.glLinkProgram(program); }
   public void deleteShader(int shader) { GL20.glDeleteShader(shader); }
   public void deleteProgram(int program) { GL20.glDeleteProgram(program); }
   /**
    * The single-name overloads free one buffer or texture per call without building an IntBuffer.
    */
   public void deleteBuffer(int buffer) { GL15.glDeleteBuffers(buffer); }
   public void deleteTexture(int texture) { GL11.glDeleteTextures(texture); }
   public void enableVertexAttribArray(int index) { GL20.glEnableVertexAttribArray(index); }
   public void disableVertexAttribArray(int index) { GL20.glDisableVertexAttribArray(index); }

   public void bindTexture(int target, int texture) { GL11.glBindTexture(target, texture); }
   public void bindBuffer(int target, int buffer) { GL15.glBindBuffer(target, buffer); }
   public void blendFunc(int source, int destination) { GL11.glBlendFunc(source, destination); }
   public void pixelStore(int name, int value) { GL11.glPixelStorei(name, value); }
   public void attachShader(int program, int shader) { GL20.glAttachShader(program, shader); }
   public void uniform1i(int location, int x) { GL20.glUniform1i(location, x); }

   /**
    * Returns one new texture name through the single-name overload.
    */
   public int genTexture() { return GL11.glGenTextures(); }
   public int getError() { return GL11.glGetError(); }
   public int createProgram() { return GL20.glCreateProgram(); }
   public int genBuffer() { return GL15.glGenBuffers(); }

   public void drawArrays(int mode, int first, int count) { GL11.glDrawArrays(mode, first, count); }
   public void uniform2i(int location, int x, int y) { GL20.glUniform2i(location, x, y); }

   /** Unsigned short indices from the bound index buffer, offset bytes in. */
   public void drawIndices(int mode, int count, int offset) { GL11.glDrawElements(mode, count, GL11.GL_UNSIGNED_SHORT, offset); }

   public void texParameter(int target, int name, int value) { GL11.glTexParameteri(target, name, value); }

   public void scissor(int x, int y, int width, int height) { GL11.glScissor(x, y, width, height); }
   public void viewport(int x, int y, int width, int height) { GL11.glViewport(x, y, width, height); }

   public void blendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
      GL14.glBlendFuncSeparate(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
   }

   public void uniform3i(int location, int x, int y, int z) { GL20.glUniform3i(location, x, y, z); }

   public String getString(int name) { return GL11.glGetString(name); }
   public String getProgramInfoLog(int program) { return GL20.glGetProgramInfoLog(program); }
   public String getShaderInfoLog(int shader) { return GL20.glGetShaderInfoLog(shader); }

   public String getActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
      // The program's longest active attribute name sets the length, so the returned name is not
      // cut short.
      return GL20.glGetActiveAttrib(program, index, GL20.glGetProgrami(program, GL20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH), size, type);
   }

   public String getActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
      // Same as getActiveAttrib, using the program's longest active uniform name.
      return GL20.glGetActiveUniform(program, index, GL20.glGetProgrami(program, GL20.GL_ACTIVE_UNIFORM_MAX_LENGTH), size, type);
   }

   public void texImage(int target, int level, int internalFormat, int width, int height, int format, int type, ByteBuffer pixels) {
      // The border is always 0.
      GL11.glTexImage2D(target, level, internalFormat, width, height, 0, format, type, pixels);
   }

   /** Level 0. */
   public void texSubImage(int target, int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
      GL11.glTexSubImage2D(target, 0, x, y, width, height, format, type, pixels);
   }

   public int getAttribLocation(int program, String name) { return GL20.glGetAttribLocation(program, name); }
   public int getUniformLocation(int program, String name) { return GL20.glGetUniformLocation(program, name); }

   public void getInteger(int name, IntBuffer params) { GL11.glGetIntegerv(name, params); }

   public void genBuffers(int count, IntBuffer buffers) {
      int limit = buffers.limit();
      // With position 2 and count 3, the limit becomes 5, so LWJGL fills entries 2 to 4; the old
      // limit is then restored.
      buffers.limit(buffers.position() + count);
      GL15.glGenBuffers(buffers);
      buffers.limit(limit);
   }

   /** The first size bytes of data, into the bound buffer from its start. */
   public void bufferSubData(int target, int size, ByteBuffer data) {
      int limit = data.limit();
      // The same limit narrowing: position 4 and size 16 send bytes 4 to 19, to buffer offset 0.
      data.limit(data.position() + size);
      GL15.glBufferSubData(target, 0, data);
      data.limit(limit);
   }

   /** The lower left width x height pixels of the frame buffer, as RGBA bytes. */
   public void readPixels(int width, int height, ByteBuffer pixels) {
      // The origin is fixed at the framebuffer's corner; the overload below takes a position,
      // format and type.
      GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
   }

   public void uniform3fv(int location, int count, float[] values) {
      // values must hold at least 3 * count floats; after the flip LWJGL sees exactly that many
      // and sends count vectors, so count 2 sends 6 floats.
      FloatBuffer buffer = BufferUtils.createFloatBuffer(3 * count);
      buffer.put(values, 0, 3 * count).flip();
      GL20.glUniform3fv(location, buffer);
   }

   public void uniformMatrix4fv(int location, int count, float[] values) {
      FloatBuffer buffer = BufferUtils.createFloatBuffer(16 * count);
      buffer.put(values, 0, 16 * count).flip();
      // Transpose is false, so values must already be in GL's column-major order, 16 floats per
      // matrix.
      GL20.glUniformMatrix4fv(location, false, buffer);
   }

   public void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer) {
      // LWJGL has one overload per buffer type, so the runtime type picks the call; any other
      // Buffer subclass ends in GameRuntimeException.
      if (pointer instanceof ByteBuffer) {
         GL20.glVertexAttribPointer(index, size, type, normalized, stride, (ByteBuffer) pointer);
      } else if (pointer instanceof FloatBuffer) {
         GL20.glVertexAttribPointer(index, size, type, normalized, stride, (FloatBuffer) pointer);
      } else if (pointer instanceof ShortBuffer) {
         GL20.glVertexAttribPointer(index, size, type, normalized, stride, (ShortBuffer) pointer);
      } else if (pointer instanceof IntBuffer) {
         GL20.glVertexAttribPointer(index, size, type, normalized, stride, (IntBuffer) pointer);
      } else {
         throw new GameRuntimeException("Can't use " + pointer.getClass().getName() + " with vertexAttribPointer");
      }
   }

   public void loadMatrix(FloatBuffer matrix) { GL11.glLoadMatrixf(matrix); }

   /** With no data, allocates size bytes. */
   public void bufferData(int target, int size, int usage, ByteBuffer data) {
      // The size-only overload reserves size bytes without filling them; otherwise the limit is
      // narrowed as in bufferSubData.
      if (data == null) {
         GL15.glBufferData(target, size, usage);
      } else {
         int limit = data.limit();
         data.limit(data.position() + size);
         GL15.glBufferData(target, data, usage);
         data.limit(limit);
      }
   }

   public void depthMask(boolean flag) { GL11.glDepthMask(flag); }

   public void readPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
      GL11.glReadPixels(x, y, width, height, format, type, pixels);
   }

   public void depthRange(float near, float far) { GL11.glDepthRange(near, far); }
   public void getProgramParameter(int program, int name, IntBuffer params) { GL20.glGetProgramiv(program, name, params); }
   public int createShader(int type) { return GL20.glCreateShader(type); }
   public void shaderSource(int shader, String source) { GL20.glShaderSource(shader, source); }
   public void uniform1f(int location, float x) { GL20.glUniform1f(location, x); }
   /**
    * The number of floats sent is the array's length.
    */
   public void uniform1fv(int location, float[] values) { GL20.glUniform1fv(location, values); }

   public void vertexAttribPointer(int index, int size, int type, int stride, int offset, boolean normalized) {
      // The last int is a byte offset into the bound array buffer, unlike the Buffer overload
      // above, and normalized comes last here.
      GL20.glVertexAttribPointer(index, size, type, normalized, stride, offset);
   }

   public void uniform4i(int location, int x, int y, int z, int w) { GL20.glUniform4i(location, x, y, z, w); }
   public void lineWidth(float width) { GL11.glLineWidth(width); }
   public void uniform4f(int location, float x, float y, float z, float w) { GL20.glUniform4f(location, x, y, z, w); }
   public void uniform3f(int location, float x, float y, float z) { GL20.glUniform3f(location, x, y, z); }
   public void clearColor(float red, float green, float blue, float alpha) { GL11.glClearColor(red, green, blue, alpha); }
   public void uniform2f(int location, float x, float y) { GL20.glUniform2f(location, x, y); }

   public void drawIndexed(int mode, int count, ShortBuffer indices) {
      int limit = indices.limit();
      // LWJGL takes the index type from the ShortBuffer, so count unsigned short indices are read
      // from its position.
      indices.limit(indices.position() + count);
      GL11.glDrawElements(mode, indices);
      indices.limit(limit);
   }

   // Frame buffers (overridden by GlFramebufferBackend with the GL 3.0 calls).
   public void deleteFramebuffer(int framebuffer) { EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer); }
   /**
    * All the framebuffer and renderbuffer names come from the EXT calls below and are freed here.
    */
   public void deleteRenderbuffer(int renderbuffer) { EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer); }
   public void generateMipmap(int target) { EXTFramebufferObject.glGenerateMipmapEXT(target); }
   public int genFramebuffer() { return EXTFramebufferObject.glGenFramebuffersEXT(); }
   public int genRenderbuffer() { return EXTFramebufferObject.glGenRenderbuffersEXT(); }

   public void bindFramebuffer(int framebuffer) {
      // GL_FRAMEBUFFER_EXT binds the one target for both drawing and reading.
      EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, framebuffer);
   }

   public void bindRenderbuffer(int renderbuffer) {
      EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, renderbuffer);
   }

   public int checkFramebufferStatus() {
      // Reports on whichever framebuffer is bound; FrameBufferBase checks it before binding the
      // default one again.
      return EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
   }

   public void renderbufferStorage(int internalFormat, int width, int height) {
      // Sets the storage of whichever renderbuffer bindRenderbuffer bound last, so it must come
      // after that bind.
      EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, internalFormat, width, height);
   }

   public void framebufferTexture(int attachment, int texture) {
      // Always a 2D texture at mipmap level 0, attached to the bound framebuffer.
      EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, attachment, GL11.GL_TEXTURE_2D, texture, 0);
   }

   public void framebufferRenderbuffer(int attachment, int renderbuffer) {
      // Attaches the renderbuffer to the framebuffer that is bound now.
      EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, attachment,
            EXTFramebufferObject.GL_RENDERBUFFER_EXT, renderbuffer);
   }
}
