/*
 * Holds texture settings and load state. A new instance uses nearest filtering, clamp-to-edge
 * wrapping on both axes, no format, and no texture or slot.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;

public final class TextureConfig extends Resource {
   public TextureFilter minFilter;
   public TextureFilter magFilter;
   public TextureWrap wrapS;
   public TextureWrap wrapT;
   public Format background;
   public boolean loaded;
   public Texture texture;
   public TextureData slot;

   public TextureConfig() {
      this.minFilter = TextureFilter.Nearest;
      this.magFilter = TextureFilter.Nearest;
      this.wrapS = TextureWrap.ClampToEdge;
      this.wrapT = TextureWrap.ClampToEdge;
      this.background = null;
      // loaded stays false and texture stays null until code outside this constructor sets them.
      this.loaded = false;
      this.texture = null;
      this.slot = null;
   }
}
