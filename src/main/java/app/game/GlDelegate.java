package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Forwards every call to the wrapped GlApi with unchanged arguments, except one queryInt parameter
 * that is answered locally.
 */
public final class GlDelegate implements GlApi
{

   /**
    * Set once in the constructor. No null check is made, so a null delegate fails only on the
    * first forwarded call.
    */
   public final GlApi delegate;

   public GlDelegate(final GlApi delegate)
   {
      this.delegate = delegate;
   }

   @Override
   public void queryInt(final int param, final IntBuffer out)
   {
      // For this parameter, the delegate is never asked.
      if(param == 34930)
      {
         //answer this query with a fixed value
         out.put(0, 2);
         return;
      }
      // Every other parameter reaches the delegate unchanged.
      delegate.queryInt(param, out);
   }

   @Override
   public void enable(final int cap)
   {
      delegate.enable(cap);
   }

   @Override
   public String getActiveUniform(final int index, final int slot, final IntBuffer param2, final IntBuffer param3)
   {
      return delegate.getActiveUniform(index, slot, param2, param3);
   }

   @Override
   public void setParameterI(final int param, final int value)
   {
      delegate.setParameterI(param, value);
   }

   @Override
   public void queryShader(final int shader, final int param, final IntBuffer out)
   {
      delegate.queryShader(shader, param, out);
   }

   @Override
   public void bindTarget(final int index)
   {
      delegate.bindTarget(index);
   }

   @Override
   public void clearBuffers(final int mask)
   {
      delegate.clearBuffers(mask);
   }

   @Override
   public void loadShortData(int verticeLength, int chunkSource, ShortBuffer firstElement)
   {
      delegate.loadShortData(verticeLength, chunkSource, firstElement);
   }

   @Override
   public void cullFace(int textWriter)
   {
      delegate.cullFace(textWriter);
   }

   @Override
   public void setValue3i(int textureArray, final int textChunkSource, int lastWrittenStringPtr)
   {
      delegate.setValue3i(textureArray, textChunkSource, lastWrittenStringPtr);
   }

   @Override
   public void setDepthMask(boolean spreadsheet)
   {
      delegate.setDepthMask(spreadsheet);
   }

   @Override
   public void genIds(int celType, IntBuffer cellType)
   {
      delegate.genIds(celType, cellType);
   }

   @Override
   public void setTextureRegion(int cellType, int cellX, int cellY, int width, int height, boolean cellFont)
   {
      delegate.setTextureRegion(cellType, cellX, cellY, width, height, cellFont);
   }

   @Override
   public void bindTexture(int cellX)
   {
      delegate.bindTexture(cellX);
   }

   @Override
   public void activateUnit(int cellY)
   {
      delegate.activateUnit(cellY);
   }

   @Override
   public void deleteObject(int cellWidth)
   {
      delegate.deleteObject(cellWidth);
   }

   @Override
   public void configure2i(int cellHeight, int halign)
   {
      delegate.configure2i(cellHeight, halign);
   }

   @Override
   public void uploadBytes(int halign, int valign, int cellType, int cellX, int cellY, int width, ByteBuffer height)
   {
      delegate.uploadBytes(halign, valign, cellType, cellX, cellY, width, height);
   }

   @Override
   public void flush(int valign)
   {
      delegate.flush(valign);
   }

   @Override
   public void uploadRegion(int valign, int cellType, int cellX, int cellY, int width, int height, int cellFont, ByteBuffer format)
   {
      delegate.uploadRegion(valign, cellType, cellX, cellY, width, height, cellFont, format);
   }

   @Override
   public void setParam4f(int format, final float x, float y, float chunkSource, float textWriter)
   {
      delegate.setParam4f(format, x, y, chunkSource, textWriter);
   }

   @Override
   public void writeBuffer(int usage, int textureArray, final int textChunkSource, ByteBuffer firstElement)
   {
      delegate.writeBuffer(usage, textureArray, textChunkSource, firstElement);
   }

   @Override
   public int getParam(int verticeLength)
   {
      return delegate.getParam(verticeLength);
   }

   @Override
   public void deleteBuffer(int chunkSource)
   {
      delegate.deleteBuffer(chunkSource);
   }

   /**
    * Forwarded as is. The intercepted queryInt path does not affect what this returns, so the two
    * can report different values.
    */
   @Override
   public int getMaxTextures()
   {
      return delegate.getMaxTextures();
   }

   @Override
   public int getMaxVaryings()
   {
      return delegate.getMaxVaryings();
   }

   @Override
   public void setDepthFunc(int haederSize)
   {
      delegate.setDepthFunc(haederSize);
   }

   @Override
   public void setDepthRange(float page, float pagination)
   {
      delegate.setDepthRange(page, pagination);
   }

   @Override
   public int createProgram()
   {
      return delegate.createProgram();
   }

   @Override
   public void bufferSubData(int usage, int textureArray, ByteBuffer format)
   {
      delegate.bufferSubData(usage, textureArray, format);
   }

   @Override
   public void uniformMatrix(int usage, int width, float[] format)
   {
      delegate.uniformMatrix(usage, width, format);
   }

   @Override
   public void bindArray(int height)
   {
      delegate.bindArray(height);
   }

   @Override
   public int getUniformLocation(int halign, String valign)
   {
      return delegate.getUniformLocation(halign, valign);
   }

   @Override
   public int createShader()
   {
      return delegate.createShader();
   }

   @Override
   public void attachShader(int halign)
   {
      delegate.attachShader(halign);
   }

   @Override
   public void setParamPair(int halign, int valign)
   {
      delegate.setParamPair(halign, valign);
   }

   @Override
   public void uniformFloats(int zoom, int length, float[] length2)
   {
      delegate.uniformFloats(zoom, length, length2);
   }

   @Override
   public void setBox(int cellType, int cellX, int cellY, int width, int height)
   {
      delegate.setBox(cellType, cellX, cellY, width, height);
   }

   @Override
   public int getAttribLocation(int height, String valign)
   {
      return delegate.getAttribLocation(height, valign);
   }

   @Override
   public void bindProgram(int zoom)
   {
      delegate.bindProgram(zoom);
   }

   @Override
   public void deleteProgram(int zoom)
   {
      delegate.deleteProgram(zoom);
   }

   @Override
   public void setUniform1f(int zoom, float length)
   {
      delegate.setUniform1f(zoom, length);
   }

   @Override
   public void setViewport(int length, int height, int viewWriter, int headerWidth)
   {
      delegate.setViewport(length, height, viewWriter, headerWidth);
   }

   @Override
   public void enableVertexAttrib(int value)
   {
      delegate.enableVertexAttrib(value);
   }

   @Override
   public void setBlendFuncSep(int value, int height, int viewWriter, int headerWidth)
   {
      delegate.setBlendFuncSep(value, height, viewWriter, headerWidth);
   }

   @Override
   public void bufferData(int value, int height, ByteBuffer viewWriter)
   {
      delegate.bufferData(value, height, viewWriter);
   }

   @Override
   public void selectBuffer(int value)
   {
      delegate.selectBuffer(value);
   }

   @Override
   public void bindAttribLocation(int value, final String height)
   {
      delegate.bindAttribLocation(value, height);
   }

   @Override
   public void disableAttrib(int value)
   {
      delegate.disableAttrib(value);
   }

   @Override
   public void deleteShader(int value)
   {
      delegate.deleteShader(value);
   }

   @Override
   public void setScissorRect(int value, int height, int viewWriter, int headerWidth)
   {
      delegate.setScissorRect(value, height, viewWriter, headerWidth);
   }

   @Override
   public void setCropRect(int value, int height, int viewWriter, int headerWidth)
   {
      delegate.setCropRect(value, height, viewWriter, headerWidth);
   }

   @Override
   public String getShaderLog(int value)
   {
      return delegate.getShaderLog(value);
   }

   @Override
   public void setAttribPointer(int value, int height, int viewWriter)
   {
      delegate.setAttribPointer(value, height, viewWriter);
   }

   @Override
   public void pixelStore(int value, int height)
   {
      delegate.pixelStore(value, height);
   }

   @Override
   public void setStencil(int value, int height, int viewWriter)
   {
      delegate.setStencil(value, height, viewWriter);
   }

   @Override
   public void setClearColor(float value, float height, float viewWriter, float headerWidth)
   {
      delegate.setClearColor(value, height, viewWriter, headerWidth);
   }

   @Override
   public void setLineWidth(float value)
   {
      delegate.setLineWidth(value);
   }

   @Override
   public void setFaceParams(int value, int height)
   {
      delegate.setFaceParams(value, height);
   }

   @Override
   public void setTextureUnit(int value)
   {
      delegate.setTextureUnit(value);
   }

   @Override
   public void setUniform3f(int value, float height, float viewWriter, float headerWidth)
   {
      delegate.setUniform3f(value, height, viewWriter, headerWidth);
   }

   @Override
   public String getProgramLog(int value)
   {
      return delegate.getProgramLog(value);
   }

   @Override
   public void setTextureParam(int value, int height)
   {
      delegate.setTextureParam(value, height);
   }

   @Override
   public void setTextureLevel(int value, int height)
   {
      delegate.setTextureLevel(value, height);
   }

   @Override
   public String getString(int value)
   {
      return delegate.getString(value);
   }

   @Override
   public void texImage(int value, int height, int viewWriter, boolean headerWidth, int height2, Buffer height3)
   {
      delegate.texImage(value, height, viewWriter, headerWidth, height2, height3);
   }

   @Override
   public void uniformVector(int value, float[] height)
   {
      delegate.uniformVector(value, height);
   }

   @Override
   public void setTextureWrap(int value, int height, int viewWriter)
   {
      delegate.setTextureWrap(value, height, viewWriter);
   }

   @Override
   public void texSubImage(int value, int x, int y, int width, int height, int viewWriter, int headerWidth, final ByteBuffer height2)
   {
      delegate.texSubImage(value, x, y, width, height, viewWriter, headerWidth, height2);
   }

   @Override
   public void setPolygonOffset(int value, float height, float viewWriter)
   {
      delegate.setPolygonOffset(value, height, viewWriter);
   }

   @Override
   public void setTexFilter(int value, int height)
   {
      delegate.setTexFilter(value, height);
   }

   /**
    * Nothing is cached here, so each call reaches the delegate.
    */
   @Override
   public int getBoundFramebuffer()
   {
      return delegate.getBoundFramebuffer();
   }

   @Override
   public String getActiveAttrib(int value, int height, IntBuffer headerWidth, final IntBuffer viewWriter)
   {
      return delegate.getActiveAttrib(value, height, headerWidth, viewWriter);
   }

   @Override
   public void validateProgram(int value)
   {
      delegate.validateProgram(value);
   }

   @Override
   public int getMaxVertexAttribs()
   {
      return delegate.getMaxVertexAttribs();
   }

   @Override
   public void bufferFloats(FloatBuffer value)
   {
      delegate.bufferFloats(value);
   }

   @Override
   public void setStencilOp(int value, int height, int viewWriter)
   {
      delegate.setStencilOp(value, height, viewWriter);
   }

   /**
    * Like the other getters, this forwards directly with no local state.
    */
   @Override
   public int getCurrentProgram()
   {
      return delegate.getCurrentProgram();
   }
}
