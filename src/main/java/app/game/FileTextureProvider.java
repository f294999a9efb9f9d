/*
 * Builds libGDX textures from paths resolved through the game's file system, using filters, wrap
 * modes and mipmapping set at construction.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;

public final class FileTextureProvider implements TextureProvider {
   public TextureFilter minFilter;
   public TextureFilter magFilter;
   public TextureWrap uWrap;
   public TextureWrap vWrap;
   public boolean mipmaps;

   /**
    * Defaults: linear min and mag filtering, repeat wrapping on both axes, no mipmaps.
    */
   public FileTextureProvider() {
      this.magFilter = this.minFilter = TextureFilter.Linear;
      this.vWrap = this.uWrap = TextureWrap.Repeat;
      this.mipmaps = false;
   }

   public FileTextureProvider(TextureFilter minFilter, TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap, boolean mipmaps) {
      this.minFilter = minFilter;
      this.magFilter = magFilter;
      this.uWrap = uWrap;
      this.vWrap = vWrap;
      this.mipmaps = mipmaps;
   }

   @Override
   public final Texture loadTexture(String path) {
      Texture texture = new Texture(GameContext2.fileSystem.resolve(path), this.mipmaps);
      texture.setFilter(this.minFilter, this.magFilter);
      texture.setWrap(this.uWrap, this.vWrap);
      return texture;
   }
}
