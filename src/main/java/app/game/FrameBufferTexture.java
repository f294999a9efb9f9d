/*
 * Framebuffer whose color target is a libGDX Texture. The full constructor sizes a TextureBuilder,
 * uploads the format, optionally adds depth and stencil buffers, and then initializes.
 * createTexture makes a GL-only texture of the builder's size with linear filtering and edge
 * clamping. bind attaches a texture's handle through the config, and disposeResource disposes it
 * as a Texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;

public final class FrameBufferTexture
  extends FrameBufferBase
{
  public FrameBufferTexture() {}
  
  public FrameBufferTexture(AbstractTexture tb)
  {
    super(tb);
  }
  
  public FrameBufferTexture(Format format, int width, int height, boolean hasDepth)
  {
    // Delegates with no stencil buffer.
    this(format, width, height, hasDepth, false);
  }
  
  public FrameBufferTexture(Format format, int width, int height, boolean hasDepth, boolean hasStencil)
  {
    AbstractTexture tb = new TextureBuilder(width, height);
    tb.uploadPixmap(format);
    if (hasDepth) {
      tb.createDepthBuffer();
    }
    if (hasStencil) {
      tb.createStencilBuffer();
    }
    // texture is assigned before initialize runs.
    texture = tb;
    initialize();
  }
  
  @Override
  public final void bind(GLTexture texture)
  {
    GameContext2.config.framebufferTexture(36064, texture.getTextureObjectHandle());
  }
  
  @Override
  public final void disposeResource(GLTexture texture)
  {
    ((Texture)texture).dispose();
  }
  
  @Override
  public final Texture createTexture(IntTriple size)
  {
    AbstractTexture target = this.texture;
    // Mip level 0. The triple's x, y and z become GLOnlyTextureData's internal format, format and
    // type.
    GLOnlyTextureData pixmap = new GLOnlyTextureData(target.width, target.height, 0, size.x, size.y, size.z);
    
    Texture texture = new Texture(pixmap);
    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
    
    return texture;
  }
}
