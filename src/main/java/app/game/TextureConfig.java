package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Starts with nearest filtering, clamp-to-edge wrapping and no texture. loaded, texture and slot
 * stay unset until they are assigned elsewhere.
 */
public final class TextureConfig extends Resource {
   public TextureFilter2 minFilter;
   public TextureFilter2 magFilter;
   public TextureWrap wrapS;
   public TextureWrap wrapT;
   public PixelFormat background;
   public boolean loaded;
   public Texture texture;
   public TextureData slot;

   public TextureConfig() {
      this.minFilter = TextureFilter2.Nearest;
      this.magFilter = TextureFilter2.Nearest;
      this.wrapS = TextureWrap.ClampToEdge;
      this.wrapT = TextureWrap.ClampToEdge;
      this.background = null;
      this.loaded = false;
      this.texture = null;
      this.slot = null;
   }
}
