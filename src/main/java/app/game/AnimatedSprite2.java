/*
 * Both draw paths get their tile through loadFrame, which reads the parent view's subtype and
 * keeps the loaded tiles in frames. drawBody puts the texture on a 2D batch, and drawFrame hands a
 * RectActor to the 3D renderer.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a follower view (StyledView): the tile frames of its parent's subtype, at the view's own
 * position. frames stays null until the first draw with a nonzero subtype loads it.
 */
public final class AnimatedSprite2 extends ActorRenderer {
   public CachedTexture[] frames;
   public RectActor bodySprite;

   public AnimatedSprite2(StyledView view) {
      super(view);
   }

   public final PixmapTexture loadFrame(int frame) {
      short id = ((StyledView)this.owner).parentView.subtype;
      if (id == 0) {
         return null;
      }

      // Tiles load once: after the first load, a later change of the parent's subtype still uses
      // the cached frames.
      if (this.frames == null) {
         this.frames = TileResolver.INSTANCE.loadTiles((byte)0, id, false);
      }

      if (this.frames == null || this.frames.length == 0) {
         return null;
      }

      // A frame index past the end wraps around the loaded frames.
      return this.frames[frame % this.frames.length].textureSource;
   }

   @Override
   public final boolean drawBody(FlippedBatch batch, int frame, boolean flip) {
      PixmapTexture tile = this.loadFrame(frame);
      if (tile == null) {
         return true;
      }

      Texture texture = tile.getTexture();
      int x = (int)this.baseTransform.x;
      int y = (int)this.baseTransform.y;
      // Centres the texture across a 16-pixel tile and rests its bottom on the tile's bottom; for
      // example, a 24x32 texture is drawn at x - 4, y - 16.
      batch.drawSprite(texture, x - (texture.getWidth() - 16) / 2.0F, y - (texture.getHeight() - 16), texture.getWidth(), texture.getHeight(), texture.getWidth(), texture.getHeight(), flip, false);
      return true;
   }

   @Override
   public final boolean drawFrame(Camera3D camera, Renderer renderer, PlaceholderHandler handler, int frame, boolean flip) {
      PixmapTexture tile = this.loadFrame(frame);
      if (tile == null) {
         return true;
      }

      Texture texture = tile.getTexture();
      // The sprite is sized from the first texture only; later draws swap the texture but keep
      // that size.
      if (this.bodySprite == null) {
         this.bodySprite = RectActor.ofSize(texture.getWidth(), texture.getHeight(), new TextureRegion(texture));
      }

      this.bodySprite.setFilled(Screen.paused);
      this.bodySprite.setUniformScale(0.01171875F);
      this.bodySprite.refresh();
      this.bodySprite.setTexture(texture);
      this.bodySprite.applyBoundsFlags(flip, false);
      this.bodySprite.setPosition(this.baseTransform);
      this.bodySprite.setEndpoints(this.shadowOffset, camera.up);
      renderer.add(this.bodySprite, handler);
      return true;
   }
}
