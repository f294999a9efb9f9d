package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Rendering calls the game makes, one method per GL-style operation. Integer arguments are GL enum
 * values or GL object handles, not indices of the game's own.
 */
public interface GlApi {
   void enable(int capability);

   void bind(int target, int handle);

   void stencilFunc(int func, int mask);

   void disable(int capability);

   void clearColor(float red, float green, float blue, float alpha);

   void clear(int mask);

   void useProgram(int program);

   void deleteShader(int shader);

   void depthMask(boolean flag);

   void depthRange(float near, float far);

   void cullFace(int mode);

   void drawArrays(int mode, int first, int count);

   void frontFace(int mode);

   int createProgram();

   int getError();

   void genBuffers(int count, IntBuffer buffers);

   String getString(int name);

   void pixelStorei(int name, int value);

   void viewport(int x, int y, int width, int height);

   void scissor(int x, int y, int width, int height);

   void blendFunc(int source, int destination);

   void hint(int target, int mode);

   void renderbufferStorage(int target, int format, int width, int height);

   void generateMipmap(int target);

   int getMaxTextureSize();

   int getTextureId(int index);

   void enableVertexAttribArray(int index);

   void disableVertexAttribArray(int index);

   void compileShader(int shader);

   void deleteTexture(int texture);

   void deleteBuffer(int buffer);

   void deleteFramebuffer(int framebuffer);

   void deleteRenderbuffer(int renderbuffer);

   int getCurrentProgram();

   void setPolygonMode(int mode);

   int createFramebuffer();

   int createRenderbuffer();

   /**
    * The attribute's size and type are written into the two IntBuffers, which need room for at
    * least one value each. The name is the return value.
    */
   String getActiveUniform(int program, int index, IntBuffer size, IntBuffer type);

   String getActiveAttrib(int program, int index, IntBuffer size, IntBuffer type);

   int getUniformLocation(int program, String name);

   void getProgramiv(int program, int name, IntBuffer params);

   String getShaderInfoLog(int shader);

   String getProgramInfoLog(int program);

   int getAttribLocation(int program, String name);

   void linkProgram(int program);

   void shaderSource(int shader, String source);

   void setUniformBlock(int program, int index, int binding);

   void uniform1f(int location, float x);

   void uniform1i(int location, int x);

   void uniform2f(int location, float x, float y);

   void uniform2i(int location, int x, int y);

   void uniform3f(int location, float x, float y, float z);

   void uniform3i(int location, int x, int y, int z);

   void uniform4f(int location, float x, float y, float z, float w);

   void uniform4i(int location, int x, int y, int z, int w);

   void bindVertexArray(int array);

   /**
    * Takes attribute data as a Buffer. setVertexAttribute below takes an int offset instead.
    */
   void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer);

   void setVertexAttribute(int index, int size, int type, int stride, int offset, boolean normalized);

   void texImage2DBytes(int target, int level, int internalFormat, int width, int height, int format,
         ByteBuffer pixels);

   void bufferShortData(int target, int size, ShortBuffer data);

   void bufferByteData(int target, int capacityBytes, ByteBuffer pixels);

   void texSubImage2DBytes(int target, int level, int xoffset, int yoffset, int width, int height, int format, ByteBuffer pixels);

   void setLineWidth(float width);

   /**
    * Unlike texSubImage2DBytes, this takes no format argument.
    */
   void texSubImage3DBytes(int target, int level, int xOffset, int yOffset, int zOffset, int width,
         int height, ByteBuffer pixels);

   void bindFramebuffer(int framebuffer);

   void deleteVertexArray(int arrayId);

   void bufferSubData(int target, int offsetBytes, ByteBuffer pixels);

   int createVertexArray();

   void framebufferTexture2D(int target, int attachment, int textureId);

   void setTextureFilter(int textureTarget, int filter);

   void setTextureWrap(int textureTarget, int wrap);

   void getFloatv(FloatBuffer destination);

   void getIntegerv(int target, IntBuffer destination);

   void drawElements(int mode, int count, int type);

   /**
    * From the bound index buffer at offset when offsetBuffer is set, else from indices.
    */
   void drawElements(int mode, int count, int type, boolean offsetBuffer, int offset, Buffer indices);

   void uniform4fv(int location, float[] values);

   /**
    * count is the number of 4x4 matrices, so values must hold at least 16 * count floats.
    */
   void uniformMatrix4fv(int location, int count, float[] values);

   /**
    * Takes an explicit size as well as the offset, unlike bufferSubData.
    */
   void bufferSubDataRange(int target, int offset, int size, ByteBuffer pixels);

   /**
    * count is the number of three-float vectors, so values must hold at least 3 * count floats.
    */
   void uniform3fv(int location, int count, float[] values);
}
