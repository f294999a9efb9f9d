/*
 * Wraps another GlApi and passes each call through to it unchanged, with one exception in
 * getInteger. A query for parameter 34930 is answered locally by writing 2 into the caller's
 * buffer, and the delegate never sees it. No GL state, ids or errors are tracked here, so the
 * wrapped object's behaviour, including its error flag, is exactly what callers observe.
 */
package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Forwards every call to the wrapped GlApi with unchanged arguments, except one getInteger parameter
 * that is answered locally.
 */
public final class GlDelegate implements GlApi
{

   /**
    * Set once in the constructor and used by every forwarding call; the wrapper cannot work
    * without it.
    */
   public final GlApi delegate;

   public GlDelegate(final GlApi delegate)
   {
      this.delegate = delegate;
   }

   @Override
   public void getInteger(final int param, final IntBuffer out)
   {
      // Only this single parameter value is intercepted; every other value takes the forwarding
      // path below.
      if(param == 34930)
      {
         //answer this query with a fixed value
         out.put(0, 2);
         // Returning here means the delegate is never asked for this value.
         return;
      }
      // All other queries are answered by the delegate, which writes into the same buffer.
      delegate.getInteger(param, out);
   }

   @Override
   public void enable(final int cap)
   {
      // Capability changes are not recorded here; the delegate alone holds GL state.
      delegate.enable(cap);
   }

   @Override
   public String getActiveUniform(final int index, final int slot, final IntBuffer param2, final IntBuffer param3)
   {
      // The two IntBuffers are handed on, so the delegate fills them directly for the caller.
      return delegate.getActiveUniform(index, slot, param2, param3);
   }

   @Override
   public void bindTexture(final int param, final int value)
   {
      // No record of the bound texture is kept, so binding state lives only in the delegate.
      delegate.bindTexture(param, value);
   }

   @Override
   public void getProgramParameter(final int shader, final int param, final IntBuffer out)
   {
      // Results land in the caller's out buffer, written by the delegate.
      delegate.getProgramParameter(shader, param, out);
   }

   @Override
   public void disable(final int index)
   {
      // Paired with enable; neither keeps a copy of which capabilities are on.
      delegate.disable(index);
   }

   @Override
   public void clear(final int mask)
   {
      // The mask is passed on as is.
      delegate.clear(mask);
   }

   @Override
   public void drawIndexed(int verticeLength, int chunkSource, ShortBuffer firstElement)
   {
      // The ShortBuffer passes through without its position or limit being touched here.
      delegate.drawIndexed(verticeLength, chunkSource, firstElement);
   }

   @Override
   public void cullFace(int textWriter)
   {
      delegate.cullFace(textWriter);
   }

   @Override
   public void uniform2i(int textureArray, final int textChunkSource, int lastWrittenStringPtr)
   {
      // Argument order is kept exactly, so the delegate sees the same values in the same slots.
      delegate.uniform2i(textureArray, textChunkSource, lastWrittenStringPtr);
   }

   @Override
   public void depthMask(boolean spreadsheet)
   {
      delegate.depthMask(spreadsheet);
   }

   @Override
   public void genBuffers(int celType, IntBuffer cellType)
   {
      // The delegate writes the generated ids into the passed IntBuffer.
      delegate.genBuffers(celType, cellType);
   }

   @Override
   public void vertexAttribPointer(int cellType, int cellX, int cellY, int width, int height, boolean cellFont)
   {
      // This is the six-argument overload; the one taking a Buffer is forwarded separately further
      // down.
      delegate.vertexAttribPointer(cellType, cellX, cellY, width, height, cellFont);
   }

   @Override
   public void bindFramebuffer(int cellX)
   {
      // Framebuffer binding is not tracked, so checkFramebufferStatus reports on whatever the
      // delegate has bound.
      delegate.bindFramebuffer(cellX);
   }

   @Override
   public void activeTexture(int cellY)
   {
      delegate.activeTexture(cellY);
   }

   @Override
   public void deleteTexture(int cellWidth)
   {
      delegate.deleteTexture(cellWidth);
   }

   @Override
   public void bindBuffer(int cellHeight, int halign)
   {
      // Both values go straight through; no buffer id is cached.
      delegate.bindBuffer(cellHeight, halign);
   }

   @Override
   public void readPixels(int halign, int valign, int cellType, int cellX, int cellY, int width, ByteBuffer height)
   {
      // The seven-argument form of readPixels; the delegate fills the ByteBuffer for the caller.
      delegate.readPixels(halign, valign, cellType, cellX, cellY, width, height);
   }

   @Override
   public void generateMipmap(int valign)
   {
      delegate.generateMipmap(valign);
   }

   @Override
   public void texImage(int valign, int cellType, int cellX, int cellY, int width, int height, int cellFont, ByteBuffer format)
   {
      // The pixel ByteBuffer is handed on without copying or repositioning.
      delegate.texImage(valign, cellType, cellX, cellY, width, height, cellFont, format);
   }

   @Override
   public void uniform4f(int format, final float x, float y, float chunkSource, float textWriter)
   {
      delegate.uniform4f(format, x, y, chunkSource, textWriter);
   }

   @Override
   public void bufferData(int usage, int textureArray, final int textChunkSource, ByteBuffer firstElement)
   {
      // Same as texImage: the data buffer is forwarded untouched.
      delegate.bufferData(usage, textureArray, textChunkSource, firstElement);
   }

   @Override
   public int createShader(int verticeLength)
   {
      // The id returned is whatever the delegate produced.
      return delegate.createShader(verticeLength);
   }

   @Override
   public void deleteBuffer(int chunkSource)
   {
      delegate.deleteBuffer(chunkSource);
   }

   /**
    * Forwarded as is; only getInteger answers one query itself.
    */
   @Override
   public int genTexture()
   {
      return delegate.genTexture();
   }

   @Override
   public int getError()
   {
      // Errors raised by earlier forwarded calls reach the caller here, since the wrapper adds no
      // checks of its own.
      return delegate.getError();
   }

   @Override
   public void depthFunc(int haederSize)
   {
      delegate.depthFunc(haederSize);
   }

   @Override
   public void depthRange(float page, float pagination)
   {
      delegate.depthRange(page, pagination);
   }

   @Override
   public int createProgram()
   {
      // Program ids come from the delegate; this class keeps no list of them.
      return delegate.createProgram();
   }

   @Override
   public void bufferSubData(int usage, int textureArray, ByteBuffer format)
   {
      // Updates part of a buffer; the ByteBuffer is forwarded as given.
      delegate.bufferSubData(usage, textureArray, format);
   }

   @Override
   public void uniformMatrix4fv(int usage, int width, float[] format)
   {
      // The float array is passed by reference, so the delegate reads the caller's array directly.
      delegate.uniformMatrix4fv(usage, width, format);
   }

   @Override
   public void bindRenderbuffer(int height)
   {
      delegate.bindRenderbuffer(height);
   }

   @Override
   public int getUniformLocation(int halign, String valign)
   {
      // A missing uniform is reported by whatever value the delegate returns.
      return delegate.getUniformLocation(halign, valign);
   }

   @Override
   public int genBuffer()
   {
      // Each call reaches the delegate; no ids are pooled or reused here.
      return delegate.genBuffer();
   }

   @Override
   public void compileShader(int halign)
   {
      // Compile results are read back through getShaderInfoLog, also forwarded.
      delegate.compileShader(halign);
   }

   @Override
   public void blendFunc(int halign, int valign)
   {
      delegate.blendFunc(halign, valign);
   }

   @Override
   public void uniform3fv(int zoom, int length, float[] length2)
   {
      // The array is passed on as is, the same as the other array uniforms.
      delegate.uniform3fv(zoom, length, length2);
   }

   @Override
   public void uniform4i(int cellType, int cellX, int cellY, int width, int height)
   {
      delegate.uniform4i(cellType, cellX, cellY, width, height);
   }

   @Override
   public int getAttribLocation(int height, String valign)
   {
      return delegate.getAttribLocation(height, valign);
   }

   @Override
   public void useProgram(int zoom)
   {
      // The active program is not tracked, so later uniform calls rely on the delegate's state.
      delegate.useProgram(zoom);
   }

   @Override
   public void deleteProgram(int zoom)
   {
      delegate.deleteProgram(zoom);
   }

   @Override
   public void uniform1f(int zoom, float length)
   {
      delegate.uniform1f(zoom, length);
   }

   @Override
   public void viewport(int length, int height, int viewWriter, int headerWidth)
   {
      // Viewport values pass through unchanged, with no clamping.
      delegate.viewport(length, height, viewWriter, headerWidth);
   }

   @Override
   public void enableVertexAttribArray(int value)
   {
      delegate.enableVertexAttribArray(value);
   }

   @Override
   public void blendFuncSeparate(int value, int height, int viewWriter, int headerWidth)
   {
      // The four blend factors keep their order when forwarded.
      delegate.blendFuncSeparate(value, height, viewWriter, headerWidth);
   }

   @Override
   public void readPixels(int value, int height, ByteBuffer viewWriter)
   {
      // The three-argument form of readPixels, forwarded to the matching overload.
      delegate.readPixels(value, height, viewWriter);
   }

   @Override
   public void deleteFramebuffer(int value)
   {
      delegate.deleteFramebuffer(value);
   }

   @Override
   public void shaderSource(int value, final String height)
   {
      // Shader text is forwarded unchanged; compileShader must follow for it to take effect in the
      // delegate.
      delegate.shaderSource(value, height);
   }

   @Override
   public void disableVertexAttribArray(int value)
   {
      delegate.disableVertexAttribArray(value);
   }

   @Override
   public void deleteShader(int value)
   {
      delegate.deleteShader(value);
   }

   @Override
   public void scissor(int value, int height, int viewWriter, int headerWidth)
   {
      // Scissor box values are passed as given.
      delegate.scissor(value, height, viewWriter, headerWidth);
   }

   @Override
   public void uniform3i(int value, int height, int viewWriter, int headerWidth)
   {
      delegate.uniform3i(value, height, viewWriter, headerWidth);
   }

   @Override
   public String getShaderInfoLog(int value)
   {
      // The log text is the delegate's, returned unchanged.
      return delegate.getShaderInfoLog(value);
   }

   @Override
   public void drawArrays(int value, int height, int viewWriter)
   {
      // Draw calls are not counted or batched here.
      delegate.drawArrays(value, height, viewWriter);
   }

   @Override
   public void pixelStore(int value, int height)
   {
      delegate.pixelStore(value, height);
   }

   @Override
   public void drawIndices(int value, int height, int viewWriter)
   {
      // Forwarded with the three ints kept in order, like drawArrays.
      delegate.drawIndices(value, height, viewWriter);
   }

   @Override
   public void clearColor(float value, float height, float viewWriter, float headerWidth)
   {
      // The clear colour is stored only in the delegate; clear then uses it there.
      delegate.clearColor(value, height, viewWriter, headerWidth);
   }

   @Override
   public void lineWidth(float value)
   {
      delegate.lineWidth(value);
   }

   @Override
   public void attachShader(int value, int height)
   {
      // Attachments are recorded only by the delegate; linkProgram follows through the same path.
      delegate.attachShader(value, height);
   }

   @Override
   public void deleteRenderbuffer(int value)
   {
      delegate.deleteRenderbuffer(value);
   }

   @Override
   public void uniform3f(int value, float height, float viewWriter, float headerWidth)
   {
      delegate.uniform3f(value, height, viewWriter, headerWidth);
   }

   @Override
   public String getProgramInfoLog(int value)
   {
      // Link errors surface through this forwarded log.
      return delegate.getProgramInfoLog(value);
   }

   @Override
   public void uniform1i(int value, int height)
   {
      delegate.uniform1i(value, height);
   }

   @Override
   public void framebufferTexture(int value, int height)
   {
      delegate.framebufferTexture(value, height);
   }

   @Override
   public String getString(int value)
   {
      // Strings reported by the delegate are passed back untouched.
      return delegate.getString(value);
   }

   @Override
   public void vertexAttribPointer(int value, int height, int viewWriter, boolean headerWidth, int height2, Buffer height3)
   {
      // The overload taking a Buffer; the buffer reference is forwarded without copying.
      delegate.vertexAttribPointer(value, height, viewWriter, headerWidth, height2, height3);
   }

   @Override
   public void uniform1fv(int value, float[] height)
   {
      delegate.uniform1fv(value, height);
   }

   @Override
   public void texParameter(int value, int height, int viewWriter)
   {
      // Texture parameters apply to whatever texture the delegate has bound.
      delegate.texParameter(value, height, viewWriter);
   }

   @Override
   public void texSubImage(int value, int x, int y, int width, int height, int viewWriter, int headerWidth, final ByteBuffer height2)
   {
      // The eight arguments are forwarded in their original order.
      delegate.texSubImage(value, x, y, width, height, viewWriter, headerWidth, height2);
   }

   @Override
   public void uniform2f(int value, float height, float viewWriter)
   {
      delegate.uniform2f(value, height, viewWriter);
   }

   @Override
   public void framebufferRenderbuffer(int value, int height)
   {
      delegate.framebufferRenderbuffer(value, height);
   }

   @Override
   public int checkFramebufferStatus()
   {
      // Takes no target argument here; the delegate decides which framebuffer it checks.
      return delegate.checkFramebufferStatus();
   }

   @Override
   public String getActiveAttrib(int value, int height, IntBuffer headerWidth, final IntBuffer viewWriter)
   {
      // Like getActiveUniform, the delegate fills both IntBuffers.
      return delegate.getActiveAttrib(value, height, headerWidth, viewWriter);
   }

   @Override
   public void linkProgram(int value)
   {
      delegate.linkProgram(value);
   }

   @Override
   public int genFramebuffer()
   {
      return delegate.genFramebuffer();
   }

   @Override
   public void loadMatrix(FloatBuffer value)
   {
      // The FloatBuffer is handed over as is, position included.
      delegate.loadMatrix(value);
   }

   @Override
   public void renderbufferStorage(int value, int height, int viewWriter)
   {
      // Storage is set on the renderbuffer the delegate has bound.
      delegate.renderbufferStorage(value, height, viewWriter);
   }

   /**
    * Forwards directly with no local state.
    */
   @Override
   public int genRenderbuffer()
   {
      return delegate.genRenderbuffer();
   }
}
