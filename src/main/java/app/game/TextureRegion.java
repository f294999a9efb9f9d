/*
 * Describes a rectangle of a texture in two forms: normalized corner coordinates (u, v, u2, v2)
 * and a size in pixels. setRegion converts pixels to those coordinates, and setUV derives the
 * pixel size back from them; the constructors and copy methods go through one of the two.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
   /**
    * Corner coordinates as fractions of the texture size. flip swaps each pair.
    */
   public float u, v;
   public float u2, v2;
   public Texture texture;
   /**
    * Kept non-negative even when the region is given with a negative extent.
    */
   public int regionWidth, regionHeight;

   public TextureRegion() {
   }

   public TextureRegion(Texture texture) {
      if (texture != null) {
         this.texture = texture;
         // Without explicit bounds, the region covers the whole texture.
         setRegion(0, 0, texture.getWidth(), texture.getHeight());
      } else {
         throw new IllegalArgumentException("texture cannot be null.");
      }
   }

   public TextureRegion(Texture texture, int width, int height) {
      this.texture = texture;
      setRegion(0, 0, width, height);
   }

   public TextureRegion(Texture texture, int x, int y, int width, int height) {
      this.texture = texture;
      setRegion(x, y, width, height);
   }

   public TextureRegion(Texture texture, float u, float v, float u2, float v2) {
      this.texture = texture;
      setUV(u, v, u2, v2);
   }

   public TextureRegion(TextureRegion region) {
      this.set(region);
   }

   public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
      this.setFromRegion(region, x, y, width, height);
   }

   public final void setRegion(int x, int y, int width, int height) {
      // Example: on a 64-pixel-wide texture, x = 16 and width = 32 give u = 0.25 and u2 = 0.75.
      // The rounded size that setUV computes is then replaced with the exact absolute width and
      // height.
      float invWidth = 1.0F / (float) this.texture.getWidth();
      float invHeight = 1.0F / (float) this.texture.getHeight();
      this.setUV((float) x * invWidth
              , (float) y * invHeight
              , (float) (x + width) * invWidth
              , (float) (y + height) * invHeight);
      this.regionWidth = Math.abs(width);
      this.regionHeight = Math.abs(height);
   }

   public void setUV(float u, float v, float u2, float v2) {
      int texWidth = this.texture.getWidth();
      int texHeight = this.texture.getHeight();
      // Example: on a 256-pixel-wide texture, u = 0.1 and u2 = 0.6 give round(128) = 128 pixels.
      this.regionWidth = Math.round(Math.abs(u2 - u) * (float) texWidth);
      this.regionHeight = Math.round(Math.abs(v2 - v) * (float) texHeight);
      // Inset single-pixel regions by a quarter texel to avoid sampling neighbours.
      if (this.regionWidth == 1 && this.regionHeight == 1) {
         float adjustX = 0.25F / (float) texWidth;
         u += adjustX;
         u2 -= adjustX;
         float adjustY = 0.25F / (float) texHeight;
         v += adjustY;
         v2 -= adjustY;
      }

      this.u = u;
      this.v = v;
      this.u2 = u2;
      this.v2 = v2;
   }

   public final void set(TextureRegion other) {
      this.texture = other.texture;
      this.setUV(other.u, other.v, other.u2, other.v2);
   }

   public final void setFromRegion(TextureRegion region, int x, int y, int width, int height) {
      this.texture = region.texture;
      // x and y are offsets from the source region's pixel origin. For example, a source with v =
      // 0.5 on a 128-pixel-tall texture and y = 4 gives row 68.
      this.setRegion(region.getRegionX() + x, Math.round(region.v * (float) region.texture.getHeight()) + y, width, height);
   }

   public final Texture getTexture() {
      return this.texture;
   }

   public final int getRegionX() {
      return Math.round(this.u * (float) this.texture.getWidth());
   }

   public final int getRegionWidth() {
      return this.regionWidth;
   }

   public final int getRegionHeight() {
      return this.regionHeight;
   }

   /**
    * Only the corner coordinates are swapped; regionWidth and regionHeight stay the same.
    */
   public void flip(boolean isFlipX, boolean isFlipY) {
      if (isFlipX) {
         float temp = this.u;
         this.u = this.u2;
         this.u2 = temp;
      }

      if (isFlipY) {
         float temp = this.v;
         this.v = this.v2;
         this.v2 = temp;
      }

   }
}
