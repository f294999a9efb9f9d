/*
 * Gathers the graphics calls the renderer uses into one interface, with methods that mirror OpenGL
 * functions. Object names, enums and locations are passed as plain ints, and data moves through
 * NIO buffers or float arrays. Objects follow the usual cycle of create, bind, use and delete. A
 * program needs createProgram, attached shaders and linkProgram before useProgram and the uniform
 * calls are made on it. Problems are read back through getError, checkFramebufferStatus and the
 * shader and program info logs.
 */
package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public interface GlApi {
   void enable(int capability);

   void bindTexture(int target, int texture);

   void attachShader(int program, int shader);

   void disable(int capability);

   void clearColor(float red, float green, float blue, float alpha);

   void clear(int mask);

   void useProgram(int program);

   void deleteShader(int shader);

   void depthMask(boolean flag);

   void depthRange(float near, float far);

   void cullFace(int mode);

   void drawArrays(int mode, int first, int count);

   void activeTexture(int unit);

   int createProgram();

   int getError();

   /**
    * Fills the given IntBuffer with count new buffer names, while genBuffer returns a single name
    * directly.
    */
   void genBuffers(int count, IntBuffer buffers);

   String getString(int name);

   void pixelStore(int name, int value);

   void viewport(int x, int y, int width, int height);

   void scissor(int x, int y, int width, int height);

   void blendFunc(int source, int destination);

   void bindBuffer(int target, int buffer);

   void blendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha);

   void generateMipmap(int target);

   int genTexture();

   int createShader(int type);

   void enableVertexAttribArray(int index);

   void disableVertexAttribArray(int index);

   void compileShader(int shader);

   void deleteTexture(int texture);

   void deleteBuffer(int buffer);

   void deleteFramebuffer(int framebuffer);

   void deleteRenderbuffer(int renderbuffer);

   int checkFramebufferStatus();

   void depthFunc(int func);

   int genFramebuffer();

   int genRenderbuffer();

   /**
    * Writes the uniform's size and type into the two buffers and returns its name; getActiveAttrib
    * does the same for attributes.
    */
   String getActiveUniform(int program, int index, IntBuffer size, IntBuffer type);

   String getActiveAttrib(int program, int index, IntBuffer size, IntBuffer type);

   int getUniformLocation(int program, String name);

   void getProgramParameter(int program, int name, IntBuffer params);

   String getShaderInfoLog(int shader);

   String getProgramInfoLog(int program);

   int getAttribLocation(int program, String name);

   void linkProgram(int program);

   void shaderSource(int shader, String source);

   void texParameter(int target, int name, int value);

   void uniform1f(int location, float x);

   void uniform1i(int location, int x);

   void uniform2f(int location, float x, float y);

   void uniform2i(int location, int x, int y);

   void uniform3f(int location, float x, float y, float z);

   void uniform3i(int location, int x, int y, int z);

   void uniform4f(int location, float x, float y, float z, float w);

   void uniform4i(int location, int x, int y, int z, int w);

   /**
    * Unlike bindTexture and bindBuffer, this binder and bindFramebuffer take no target argument.
    */
   void bindRenderbuffer(int renderbuffer);

   /**
    * Takes attribute data as a Buffer. The other vertexAttribPointer takes an int offset instead.
    */
   void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer);

   /**
    * Offset form for data in the bound buffer. Here normalized comes last, after stride and
    * offset, so the argument order differs from the Buffer form.
    */
   void vertexAttribPointer(int index, int size, int type, int stride, int offset, boolean normalized);

   void readPixels(int x, int y, int width, int height, int format, int type,
         ByteBuffer pixels);

   /**
    * Takes its indices from a ShortBuffer, whereas drawIndices takes a count and an offset
    * instead.
    */
   void drawIndexed(int mode, int count, ShortBuffer indices);

   /**
    * Takes only a size and a destination, while the other overload also takes an origin, a format
    * and a type.
    */
   void readPixels(int width, int height, ByteBuffer pixels);

   void texSubImage(int target, int x, int y, int width, int height, int format, int type, ByteBuffer pixels);

   void lineWidth(float width);

   void texImage(int target, int level, int internalFormat, int width, int height, int format,
         int type, ByteBuffer pixels);

   void bindFramebuffer(int framebuffer);

   void deleteProgram(int program);

   void bufferSubData(int target, int size, ByteBuffer data);

   int genBuffer();

   void renderbufferStorage(int internalFormat, int width, int height);

   void framebufferTexture(int attachment, int texture);

   void framebufferRenderbuffer(int attachment, int renderbuffer);

   void loadMatrix(FloatBuffer matrix);

   void getInteger(int name, IntBuffer params);

   void drawIndices(int mode, int count, int offset);

   void uniform1fv(int location, float[] values);

   /**
    * count is the number of 4x4 matrices in values, at 16 floats each.
    */
   void uniformMatrix4fv(int location, int count, float[] values);

   void bufferData(int target, int size, int usage, ByteBuffer data);

   void uniform3fv(int location, int count, float[] values);
}
