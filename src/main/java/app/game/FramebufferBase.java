package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;

/**
 * GlApi on the desktop's OpenGL (LWJGL), at the GL 2.0 level: frame buffers through
 * EXT_framebuffer_object. GlFramebufferBackend replaces those with the GL 3.0 calls.
 */
public class FramebufferBase implements GlApi {
   public final IntBuffer scratch = BufferUtils.createIntBuffer(16);

   public void enable(int capability) { GL11.glEnable(capability); }
   public void disable(int capability) { GL11.glDisable(capability); }

   /**
    * Binds a texture when target is a texture target, else a buffer.
    */
   public void bind(int target, int handle) {
      if (target == GL11.GL_TEXTURE_2D || target == GL13.GL_TEXTURE_CUBE_MAP || target == GL12.GL_TEXTURE_3D || target == GL30.GL_TEXTURE_2D_ARRAY) {
         GL11.glBindTexture(target, handle);
      } else {
         GL15.glBindBuffer(target, handle);
      }
   }

   /** Passes when the stencil value equals mask in mask's bits. */
   public void stencilFunc(int func, int mask) { GL11.glStencilFunc(func, mask, mask); }
   public void clearColor(float red, float green, float blue, float alpha) { GL11.glClearColor(red, green, blue, alpha); }
   public void clear(int mask) { GL11.glClear(mask); }
   public void useProgram(int program) { GL20.glUseProgram(program); }
   public void deleteShader(int shader) { GL20.glDeleteShader(shader); }
   public void depthMask(boolean flag) { GL11.glDepthMask(flag); }
   public void depthRange(float near, float far) { GL11.glDepthRange(near, far); }
   public void cullFace(int mode) { GL11.glCullFace(mode); }
   public void drawArrays(int mode, int first, int count) { GL11.glDrawArrays(mode, first, count); }
   public void frontFace(int mode) { GL11.glFrontFace(mode); }
   public int createProgram() { return GL20.glCreateProgram(); }
   public int getError() { return GL11.glGetError(); }

   public void genBuffers(int count, IntBuffer buffers) {
      int limit = buffers.limit();
      buffers.limit(buffers.position() + count);
      GL15.glGenBuffers(buffers);
      buffers.limit(limit);
   }

   public String getString(int name) { return GL11.glGetString(name); }
   public void pixelStorei(int name, int value) { GL11.glPixelStorei(name, value); }
   public void viewport(int x, int y, int width, int height) { GL11.glViewport(x, y, width, height); }
   public void scissor(int x, int y, int width, int height) { GL11.glScissor(x, y, width, height); }
   public void blendFunc(int source, int destination) { GL11.glBlendFunc(source, destination); }
   public void hint(int target, int mode) { GL11.glHint(target, mode); }

   public void renderbufferStorage(int target, int format, int width, int height) {
      EXTFramebufferObject.glRenderbufferStorageEXT(target, format, width, height);
   }

   public void generateMipmap(int target) { EXTFramebufferObject.glGenerateMipmapEXT(target); }

   public int getMaxTextureSize() { return GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE); }

   /** The texture bound to the 2D target of texture unit index. */
   public int getTextureId(int index) {
      int active = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
      GL13.glActiveTexture(GL13.GL_TEXTURE0 + index);
      int texture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
      GL13.glActiveTexture(active);
      return texture;
   }

   public void enableVertexAttribArray(int index) { GL20.glEnableVertexAttribArray(index); }
   public void disableVertexAttribArray(int index) { GL20.glDisableVertexAttribArray(index); }
   public void compileShader(int shader) { GL20.glCompileShader(shader); }
   public void deleteTexture(int texture) { GL11.glDeleteTextures(texture); }
   public void deleteBuffer(int buffer) { GL15.glDeleteBuffers(buffer); }
   public void deleteFramebuffer(int framebuffer) { EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer); }
   public void deleteRenderbuffer(int renderbuffer) { EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer); }
   public int getCurrentProgram() { return GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM); }
   public void setPolygonMode(int mode) { GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, mode); }
   public int createFramebuffer() { return genFramebuffer(); }
   public int createRenderbuffer() { return genRenderbuffer(); }

   public String getActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
      return GL20.glGetActiveUniform(program, index, GL20.glGetProgrami(program, GL20.GL_ACTIVE_UNIFORM_MAX_LENGTH), size, type);
   }

   public String getActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
      return GL20.glGetActiveAttrib(program, index, GL20.glGetProgrami(program, GL20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH), size, type);
   }

   public int getUniformLocation(int program, String name) { return GL20.glGetUniformLocation(program, name); }
   public void getProgramiv(int program, int name, IntBuffer params) { GL20.glGetProgramiv(program, name, params); }
   public String getShaderInfoLog(int shader) { return GL20.glGetShaderInfoLog(shader); }
   public String getProgramInfoLog(int program) { return GL20.glGetProgramInfoLog(program); }
   public int getAttribLocation(int program, String name) { return GL20.glGetAttribLocation(program, name); }
   public void linkProgram(int program) { GL20.glLinkProgram(program); }
   public void shaderSource(int shader, String source) { GL20.glShaderSource(shader, source); }
   public void setUniformBlock(int program, int index, int binding) { GL31.glUniformBlockBinding(program, index, binding); }
   public void uniform1f(int location, float x) { GL20.glUniform1f(location, x); }
   public void uniform1i(int location, int x) { GL20.glUniform1i(location, x); }
   public void uniform2f(int location, float x, float y) { GL20.glUniform2f(location, x, y); }
   public void uniform2i(int location, int x, int y) { GL20.glUniform2i(location, x, y); }
   public void uniform3f(int location, float x, float y, float z) { GL20.glUniform3f(location, x, y, z); }
   public void uniform3i(int location, int x, int y, int z) { GL20.glUniform3i(location, x, y, z); }
   public void uniform4f(int location, float x, float y, float z, float w) { GL20.glUniform4f(location, x, y, z, w); }
   public void uniform4i(int location, int x, int y, int z, int w) { GL20.glUniform4i(location, x, y, z, w); }
   public void bindVertexArray(int array) { GL30.glBindVertexArray(array); }

   public void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer) {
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

   public void setVertexAttribute(int index, int size, int type, int stride, int offset, boolean normalized) {
      GL20.glVertexAttribPointer(index, size, type, normalized, stride, offset);
   }

   public void texImage2DBytes(int target, int level, int internalFormat, int width, int height, int format, ByteBuffer pixels) {
      GL11.glTexImage2D(target, level, internalFormat, width, height, 0, format, GL11.GL_UNSIGNED_BYTE, pixels);
   }

   /** With no data, allocates size bytes. */
   public void bufferShortData(int target, int size, ShortBuffer data) {
      if (data == null) {
         GL15.glBufferData(target, size, GL15.GL_STATIC_DRAW);
      } else {
         GL15.glBufferData(target, data, GL15.GL_STATIC_DRAW);
      }
   }

   public void bufferByteData(int target, int capacityBytes, ByteBuffer pixels) {
      if (pixels == null) {
         GL15.glBufferData(target, capacityBytes, GL15.GL_STATIC_DRAW);
      } else {
         GL15.glBufferData(target, pixels, GL15.GL_STATIC_DRAW);
      }
   }

   public void texSubImage2DBytes(int target, int level, int xoffset, int yoffset, int width, int height, int format, ByteBuffer pixels) {
      GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, GL11.GL_UNSIGNED_BYTE, pixels);
   }

   public void setLineWidth(float width) { GL11.glLineWidth(width); }

   /** One layer of RGBA bytes. */
   public void texSubImage3DBytes(int target, int level, int xOffset, int yOffset, int zOffset, int width, int height, ByteBuffer pixels) {
      GL12.glTexSubImage3D(target, level, xOffset, yOffset, zOffset, width, height, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
   }

   public void bindFramebuffer(int framebuffer) {
      EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, framebuffer);
   }

   public void deleteVertexArray(int arrayId) { GL30.glDeleteVertexArrays(arrayId); }
   public void bufferSubData(int target, int offsetBytes, ByteBuffer pixels) { GL15.glBufferSubData(target, offsetBytes, pixels); }
   public int createVertexArray() { return GL30.glGenVertexArrays(); }

   public void framebufferTexture2D(int target, int attachment, int textureId) {
      EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, GL11.GL_TEXTURE_2D, textureId, 0);
   }

   /** The minifying filter; magnification takes the matching non-mipmap filter. */
   public void setTextureFilter(int textureTarget, int filter) {
      GL11.glTexParameteri(textureTarget, GL11.GL_TEXTURE_MIN_FILTER, filter);
      boolean nearest = filter == GL11.GL_NEAREST || filter == GL11.GL_NEAREST_MIPMAP_NEAREST || filter == GL11.GL_NEAREST_MIPMAP_LINEAR;
      GL11.glTexParameteri(textureTarget, GL11.GL_TEXTURE_MAG_FILTER, nearest ? GL11.GL_NEAREST : GL11.GL_LINEAR);
   }

   public void setTextureWrap(int textureTarget, int wrap) {
      GL11.glTexParameteri(textureTarget, GL11.GL_TEXTURE_WRAP_S, wrap);
      GL11.glTexParameteri(textureTarget, GL11.GL_TEXTURE_WRAP_T, wrap);
   }

   /** The largest anisotropic filter level (GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT). */
   public void getFloatv(FloatBuffer destination) {
      GL11.glGetFloatv(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT, destination);
   }

   public void getIntegerv(int target, IntBuffer destination) { GL11.glGetIntegerv(target, destination); }

   /** From the bound index buffer. */
   public void drawElements(int mode, int count, int type) { GL11.glDrawElements(mode, count, type, 0L); }

   /**
    * From the bound index buffer at offset when offsetBuffer is set, else from indices.
    */
   public void drawElements(int mode, int count, int type, boolean offsetBuffer, int offset, Buffer indices) {
      if (offsetBuffer) {
         GL11.glDrawElements(mode, count, type, offset);
      } else if (indices instanceof ShortBuffer && type == GL11.GL_UNSIGNED_SHORT) {
         ShortBuffer shorts = (ShortBuffer) indices;
         int limit = shorts.limit();
         shorts.limit(shorts.position() + count);
         GL11.glDrawElements(mode, shorts);
         shorts.limit(limit);
      } else if (indices instanceof ByteBuffer && type == GL11.GL_UNSIGNED_SHORT) {
         ShortBuffer shorts = ((ByteBuffer) indices).asShortBuffer();
         shorts.limit(count);
         GL11.glDrawElements(mode, shorts);
      } else if (indices instanceof ByteBuffer && type == GL11.GL_UNSIGNED_BYTE) {
         ByteBuffer bytes = (ByteBuffer) indices;
         int limit = bytes.limit();
         bytes.limit(bytes.position() + count);
         GL11.glDrawElements(mode, bytes);
         bytes.limit(limit);
      } else {
         throw new GameRuntimeException("Can't draw " + indices.getClass().getName() + " indices of type " + type);
      }
   }

   public void uniform4fv(int location, float[] values) { GL20.glUniform4fv(location, values); }

   public void uniformMatrix4fv(int location, int count, float[] values) {
      FloatBuffer buffer = BufferUtils.createFloatBuffer(16 * count);
      buffer.put(values, 0, 16 * count).flip();
      GL20.glUniformMatrix4fv(location, false, buffer);
   }

   public void bufferSubDataRange(int target, int offset, int size, ByteBuffer pixels) {
      int limit = pixels.limit();
      pixels.limit(pixels.position() + size);
      GL15.glBufferSubData(target, offset, pixels);
      pixels.limit(limit);
   }

   public void uniform3fv(int location, int count, float[] values) {
      FloatBuffer buffer = BufferUtils.createFloatBuffer(3 * count);
      buffer.put(values, 0, 3 * count).flip();
      GL20.glUniform3fv(location, buffer);
   }

   // Frame buffers (overridden by GlFramebufferBackend with the GL 3.0 calls).
   public int genFramebuffer() { return EXTFramebufferObject.glGenFramebuffersEXT(); }
   public int genRenderbuffer() { return EXTFramebufferObject.glGenRenderbuffersEXT(); }

   public void bindRenderbuffer(int renderbuffer) {
      EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, renderbuffer);
   }

   public int checkFramebufferStatus() {
      return EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
   }

   public void renderbufferStorage(int internalFormat, int width, int height) {
      EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, internalFormat, width, height);
   }

   public void framebufferTexture(int attachment, int texture) {
      EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, attachment, GL11.GL_TEXTURE_2D, texture, 0);
   }

   public void framebufferRenderbuffer(int attachment, int renderbuffer) {
      EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, attachment,
            EXTFramebufferObject.GL_RENDERBUFFER_EXT, renderbuffer);
   }
}
