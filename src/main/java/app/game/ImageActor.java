/*
 * Actor that draws a TransformListener sized by a ShapeFactory and placed inside its own width and
 * height. onRefresh asks the scaling for a drawn size, using the drawable's source size (its
 * BaseStats range and cooldown) and the actor size. It then derives offsets from the alignment
 * bits, truncated to whole units. draw uses that cached size and those offsets. setDrawable resets
 * the actor when the new source size differs, and getAlpha and getRotation report that source
 * size, which the constructor passes to setSize.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a TransformListener fitted into the actor's bounds by scaling and placed by the alignment bits.
 */
public final class ImageActor extends TrackingLayer {
   public ShapeFactory scaling;
   public int alignment;
   public float offsetX;
   public float offsetY;
   public float drawnWidth;
   public float drawnHeight;
   public TransformListener drawable;

   public ImageActor() {
      this((TransformListener)null);
   }

   public ImageActor(TextureSource source) {
      this(new SourceDrawable(source), ShapeFactory.grid, 1);
   }

   public ImageActor(TextureRegion region) {
      this(new TextureDrawable(region), ShapeFactory.grid, 1);
   }

   public ImageActor(Texture texture) {
      this(new TextureDrawable(new TextureRegion(texture)));
   }

   public ImageActor(AtlasRegions regions, String name) {
      this(regions.findRegion(name), ShapeFactory.grid, 1);
   }

   public ImageActor(TransformListener drawable) {
      this(drawable, ShapeFactory.grid, 1);
   }

   public ImageActor(TransformListener drawable, ShapeFactory scaling) {
      this(drawable, scaling, 1);
   }

   public ImageActor(TransformListener drawable, ShapeFactory scaling, int alignment) {
      this.alignment = 1;
      this.setDrawable(drawable);
      this.scaling = scaling;
      this.alignment = alignment;
      // Sizes the actor to the drawable's source size, or to 0 by 0 when the drawable is null.
      this.setSize(this.getAlpha(), this.getRotation());
   }

   @Override
   public final void onRefresh() {
      if (this.drawable != null) {
         // The drawable must be a BaseStats. Its range is read as the source width and its
         // cooldown as the source height.
         float sourceWidth = ((BaseStats)this.drawable).range;
         float sourceHeight = ((BaseStats)this.drawable).cooldown;
         float width = this.width;
         float height = this.height;
         Vec2 size = this.scaling.create(sourceWidth, sourceHeight, width, height);
         this.drawnWidth = size.x;
         this.drawnHeight = size.y;
         int align = this.alignment;
         float offset;
         // Horizontal placement: bit 8 gives 0, bit 16 gives width minus drawn width, and
         // otherwise the image is centred. With width 100 and drawnWidth 45, centring gives 27
         // (27.5 truncated) and bit 16 gives 55.
         if ((align & 8) != 0) {
            offset = 0.0F;
         } else if ((align & 16) != 0) {
            offset = (float)((int)(width - this.drawnWidth));
         } else {
            offset = (float)((int)(width / 2.0F - this.drawnWidth / 2.0F));
         }

         this.offsetX = offset;
         // Vertical placement: bit 2 gives height minus drawn height, bit 4 gives 0, and otherwise
         // the image is centred, truncated the same way.
         if ((align & 2) != 0) {
            offset = (float)((int)(height - this.drawnHeight));
         } else if ((align & 4) != 0) {
            offset = 0.0F;
         } else {
            offset = (float)((int)(height / 2.0F - this.drawnHeight / 2.0F));
         }

         this.offsetY = offset;
      }

   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      this.release();
      Color color = this.color;
      // The actor's alpha is multiplied by parentAlpha, so a faded parent fades this image too.
      batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
      float x = this.translateX;
      float y = this.translateY;
      float scaleX = this.scaleX;
      float scaleY = this.scaleY;
      TransformListener drawable = this.drawable;
      if (drawable instanceof QuadDrawer) {
         float rotation = this.rotation;
         // With scale 1 and rotation 0, even a QuadDrawer falls through to applyTransform below.
         // The quad path passes the negated offsets as its origin.
         if (scaleX != 1.0F || scaleY != 1.0F || rotation != 0.0F) {
            float originX = this.offsetX;
            float originY = this.offsetY;
            ((QuadDrawer)drawable).drawQuad(batch, x + originX, y + originY, 0.0F - originX, 0.0F - originY, this.drawnWidth, this.drawnHeight, scaleX, scaleY, rotation);
            return;
         }
      }

      if (drawable != null) {
         // The plain path folds scale into the drawn size and does not apply rotation.
         drawable.applyTransform(batch, x + this.offsetX, y + this.offsetY, this.drawnWidth * scaleX, this.drawnHeight * scaleY);
      }

   }

   public final void setDrawable(TransformListener drawable) {
      if (this.drawable != drawable) {
         // reset runs when the drawable is cleared or when its source size differs from the
         // current one. An equal size skips it.
         if (drawable == null || this.getAlpha() != ((BaseStats)drawable).range || this.getRotation() != ((BaseStats)drawable).cooldown) {
            this.reset();
         }

         this.drawable = drawable;
      }

   }

   public final void setScaling(ShapeFactory scaling) {
      // Null is rejected because onRefresh calls create on the scaling.
      if (scaling == null) {
         throw new IllegalArgumentException("scaling cannot be null.");
      } else {
         this.scaling = scaling;
         this.dirty = true;
      }
   }

   @Override
   public final float getScaleX() {
      return 0.0F;
   }

   @Override
   public final float getScaleY() {
      return 0.0F;
   }

   @Override
   public final float getAlpha() {
      return this.drawable != null?((BaseStats)this.drawable).range:0.0F;
   }

   @Override
   public final float getRotation() {
      return this.drawable != null?((BaseStats)this.drawable).cooldown:0.0F;
   }

   @Override
   public final String toString() {
      String name = ImageActor.class.getName();
      // Code 46 is '.', so the simple class name is taken from after the last dot.
      int lastDot = name.lastIndexOf(46);
      if (lastDot != -1) {
         name = name.substring(lastDot + 1);
      }

      StringBuilder builder = new StringBuilder();
      // Code 36 is '$'. The "Image " prefix is added only when the name contains it.
      return builder.append(name.indexOf(36) != -1 ? "Image " : "").append(name).append(": ").append(this.drawable).toString();
   }
}
