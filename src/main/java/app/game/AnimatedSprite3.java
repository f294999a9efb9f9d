/*
 * Holds one drawable sprite and draws it through a FlippedBatch. The source can be a plain
 * texture, a pixmap-backed texture, a region, one cached frame or an array of animated frames.
 * Constructors pick the source and set x2/y2 and a centred pivot. drawAt takes the first available
 * source and does either a plain draw or a scaled/rotated one. Animated frames are chosen from the
 * shared FrameClock.frameTime, and the tint held in colorBits is applied around each draw.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class AnimatedSprite3 implements Cloneable {

   public int x2;
   public int y2;
   /**
    * -1 means no override, and getWidth/getHeight then fall back to the size of the active source.
    */
   public int fixedWidth = -1;
   public int fixedHeight = -1;
   public int drawX;
   public int drawY;
   /**
    * Opacity from 0 to 255; it has no effect until updateColor folds it into colorBits.
    */
   public int alpha = 255;
   public Frame tintSource;
   public int tintIndex;
   /**
    * Packed colour used by drawAt; while it equals WHITE_BITS the batch colour is not touched.
    */
   public float colorBits = AnimatedSprite3.WHITE_BITS;
   public int scaleX;
   public int scaleY;
   public float rotation;
   public float scaleFactorX;
   public float scaleFactorY;
   public float baseScale;
   public float tintScale;
   public int offsetX;
   public int offsetY;
   public float pivotX;
   public float pivotY;
   /**
    * Per-frame durations, parallel to frames; null means frames advance at the fixed step in
    * currentFrameIndex.
    */
   public int[] frameDurations;
   public int totalDuration;
   public Texture texture;
   public TextureRegion region;
   public PixmapTexture atlasSource;
   public CachedTexture frame;
   public CachedTexture[] frames;
   public static final NoOpHandler pool = new NoOpHandler();
   public static final float WHITE_BITS = Color.WHITE.toFloatBits();

   /**
    * Picks the frame from the shared clock. With durations {100, 200, 50} (total 350) and
    * frameTime 1234, elapsed is 1234 % 350 = 184; the running sums are 100 and then 300, so index
    * 1 is returned. With no durations each frame lasts 50 time units, so three frames at 1234 give
    * 1234 / 50 = 24 and 24 % 3 = 0. With no frames the result is 0.
    */
   public final int currentFrameIndex() {
      int elapsed;
      if (this.frameDurations != null) {
         elapsed = (int)(FrameClock.frameTime % (long) this.totalDuration);
         int sum = 0;

         for(int i = 0; i < this.frameDurations.length; ++i) {
            sum += this.frameDurations[i];
            if (elapsed < sum) {
               return i;
            }
         }
      }

      if (this.frames != null) {
         elapsed = (int)(FrameClock.frameTime / 50L % (long) this.frames.length);
         return elapsed;
      } else {
         return 0;
      }
   }

   /**
    * Rebuilds colorBits. With a tintSource, the faded colour's 0-255 channels are scaled to 0-1;
    * Color clamps components to 1, so after mul the alpha is alpha/255. With no tint, only a
    * non-opaque alpha needs a new colour (alpha 128 gives white at about 0.5 alpha). Otherwise
    * WHITE_BITS is reused so drawAt can skip colour changes.
    */
   public final void updateColor() {
      if (this.tintSource != null) {
         Frame color = this.tintSource.fadeTowardWhite(this.tintIndex);
         this.colorBits = (new Color((float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F, 2.0F)).mul(1.0F, 1.0F, 1.0F, (float)this.alpha / 255.0F).toFloatBits();
      } else if (this.alpha != 255) {
         this.colorBits = (new Color(1.0F, 1.0F, 1.0F, (float)this.alpha / 255.0F)).toFloatBits();
      } else {
         this.colorBits = WHITE_BITS;
      }

   }

   /**
    * Uses a fixed priority: fixedWidth override, plain texture, pixmap texture, region, single
    * frame, then the first animation frame, and 0 when no source is set. getHeight uses the same
    * order.
    */
   public final int getWidth() {
      if (this.fixedWidth != -1) {
         return this.fixedWidth;
      } else if (this.texture != null) {
         return this.texture.getWidth();
      } else if (this.atlasSource != null) {
         return this.atlasSource.getTexture().getWidth();
      } else if (this.region != null) {
         return this.region.regionWidth;
      } else if (this.frame != null) {
         return this.frame.width;
      } else {
         return this.frames != null && this.frames.length > 0 ? this.frames[0].width : 0;
      }
   }

   public final int getHeight() {
      if (this.fixedHeight != -1) {
         return this.fixedHeight;
      } else if (this.texture != null) {
         return this.texture.getHeight();
      } else if (this.atlasSource != null) {
         return this.atlasSource.getTexture().getHeight();
      } else if (this.region != null) {
         return this.region.regionHeight;
      } else if (this.frame != null) {
         return this.frame.height;
      } else {
         return this.frames != null && this.frames.length > 0 ? this.frames[0].height : 0;
      }
   }

   /**
    * x2 and y2 start as the source size in the constructors, and drawAt passes them to the batch
    * as the draw size.
    */
   public final void setOrigin(int x, int y) {
      this.x2 = x;
      this.y2 = y;
   }

   public final void setPivot(float x, float y) {
      this.pivotX = x;
      this.pivotY = y;
   }

   /**
    * Object.clone makes a shallow copy, so textures, regions and frame arrays stay shared with the
    * original.
    */
   @Override
   public final AnimatedSprite3 clone() {
      try {
         return (AnimatedSprite3)super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }
   }

   public final void setHighScale() {
      this.scaleX = 5;
      this.scaleY = 5;
   }

   public void draw(FlippedBatch batch) {
      this.drawAt(batch, this.drawX, this.drawY);
   }

   /**
    * Draws at (x, y) shifted by offsetX/offsetY and stores the position for draw(). A non-white
    * tint is set before the draw and reset to white after it, so it does not carry into later
    * draws on the batch.
    */
   public void drawAt(FlippedBatch batch, int x, int y) {
      this.drawX = x;
      this.drawY = y;
      boolean tinted = this.colorBits != WHITE_BITS;
      if (tinted) {
         batch.setPackedColor(this.colorBits);
      }

      // A pixmap-backed source takes precedence over the texture field.
      Texture texture = this.texture;
      if (this.atlasSource != null) {
         texture = this.atlasSource.getTexture();
      }

      if (texture != null && batch != null) {
         // A high scale (setHighScale) also takes the scaled draw, which multiplies by it.
         if (this.rotation != 0.0F || this.scaleFactorX != 1.0F || this.scaleFactorY != 1.0F || this.baseScale != 1.0F || this.tintScale != 1.0F || this.scaleX != 1 || this.scaleY != 1) {
            // The source rectangle is the whole texture times scaleX/scaleY, and the same factors
            // also multiply the draw scale.
            batch.drawRegion(texture, x + this.offsetX, y + this.offsetY, this.pivotX, this.pivotY, this.x2, this.y2, this.scaleFactorX * this.baseScale * (float)this.scaleX, this.scaleFactorY * this.tintScale * (float)this.scaleY, this.rotation, 0, 0, texture.getWidth() * this.scaleX, texture.getHeight() * this.scaleY, false);
         } else {
            batch.drawFlippedAt(texture, x + this.offsetX, y + this.offsetY, this.getWidth(), this.getHeight());
         }
      } else {
         // With no texture, animation frames take precedence over a single frame, which takes
         // precedence over the stored region.
         TextureRegion toDraw = this.region;
         if (this.frames != null && this.frames.length > 0) {
            CachedTexture current = this.frames[this.currentFrameIndex()];
            toDraw = current.obtainRegion();
         } else if (this.frame != null) {
            toDraw = this.frame.obtainRegion();
         }

         if (toDraw != null) {
            if (this.rotation != 0.0F || this.scaleFactorX != 1.0F || this.scaleFactorY != 1.0F || this.baseScale != 1.0F || this.tintScale != 1.0F) {
               // The source y comes from the region's v coordinate; for example, v 0.25 on a
               // 512-high texture gives 128.
               batch.drawRegion(toDraw.texture, x + this.offsetX, y + this.offsetY, this.pivotX, this.pivotY, this.x2, this.y2, this.scaleFactorX * this.baseScale, this.scaleFactorY * this.tintScale, this.rotation, toDraw.getRegionX(), Math.round(toDraw.v * (float)toDraw.texture.getHeight()), toDraw.regionWidth, toDraw.regionHeight, false);
            } else {
               batch.draw(toDraw, x + this.offsetX, y + this.offsetY, this.x2, this.y2);
            }
         }
      }

      if (tinted) {
         batch.setPackedColor(WHITE_BITS);
      }

   }

   public AnimatedSprite3() {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.baseScale = 1.0F;
      this.tintScale = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.texture = null;
      this.region = null;
      this.atlasSource = null;
      this.frame = null;
      this.frames = null;
   }

   /**
    * The pivot is the centre, rounded down by integer division: a 33 by 20 texture gives pivot
    * (16, 10).
    */
   public AnimatedSprite3(Texture texture) {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.baseScale = 1.0F;
      this.tintScale = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.region = null;
      this.atlasSource = null;
      this.frame = null;
      this.frames = null;
      this.texture = texture;
      this.x2 = texture.getWidth();
      this.y2 = texture.getHeight();
      this.setPivot((float)(this.x2 / 2), (float)(this.y2 / 2));
   }

   public AnimatedSprite3(TextureRegion region) {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.baseScale = 1.0F;
      this.tintScale = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.texture = null;
      this.atlasSource = null;
      this.frame = null;
      this.frames = null;
      this.region = region;
      this.x2 = region.getRegionWidth();
      this.y2 = this.region.getRegionHeight();
      this.setPivot((float)(this.x2 / 2), (float)(this.y2 / 2));
   }

   /**
    * A negative height from the source triggers a getTexture call before width and height are
    * read.
    */
   public AnimatedSprite3(PixmapTexture source) {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.baseScale = 1.0F;
      this.tintScale = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.texture = null;
      this.region = null;
      this.frame = null;
      this.frames = null;
      this.atlasSource = source;
      if (source.getHeight() < 0) {
         this.atlasSource.getTexture();
      }

      this.x2 = source.getWidth();
      this.y2 = source.getHeight();
      this.setPivot((float)(this.x2 / 2), (float)(this.y2 / 2));
   }

   public AnimatedSprite3(CachedTexture single) {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.baseScale = 1.0F;
      this.tintScale = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.texture = null;
      this.region = null;
      this.atlasSource = null;
      this.frames = null;
      this.frame = single;
      if (single.getWidth() < 0) {
         this.frame.obtainRegion();
      }

      this.x2 = single.getWidth();
      this.y2 = single.getHeight();
      this.setPivot((float)(this.x2 / 2), (float)(this.y2 / 2));
   }

   /**
    * The first frame sets size, pivot and offsets, so frames must not be empty. scale goes into
    * both baseScale and tintScale, which drawAt uses as the horizontal and vertical factors. A
    * durations array whose length differs from the frame count throws a RuntimeException.
    */
   public AnimatedSprite3(CachedTexture[] frames, float scale, int[] durations) {
      this.scaleX = this.scaleY = 1;
      this.scaleFactorX = this.scaleFactorY = 1.0F;
      this.frameDurations = null;
      this.totalDuration = 0;
      this.texture = null;
      this.region = null;
      this.atlasSource = null;
      this.frame = null;
      this.frames = frames;
      this.baseScale = scale;
      this.tintScale = scale;
      // Shift the frames so scaled sprites stay anchored to the same spot.
      double shift = (1.0F - scale) * 0.5;
      double pushX = shift * 32.0;
      double pushY = shift * 64.0;
      if (frames[0].getWidth() < 0) {
         frames[0].obtainRegion();
      }

      // Places the first frame's bottom centre at (32, 64) plus the push. For a 40 by 70 frame at
      // scale 0.5: shift 0.25, pushX 8, pushY 16, so offsetX = -20 + 32 + 8 = 20 and offsetY = -70
      // + 64 + 16 = 10.
      this.offsetX = (int)(-1 * frames[0].getWidth() / 2 + 32 + pushX);
      this.offsetY = (int)(-1 * frames[0].getHeight() + 64 + pushY);
      this.x2 = frames[0].getWidth();
      this.y2 = frames[0].getHeight();
      this.setPivot((float)(this.x2 / 2), (float)(this.y2 / 2));
      if (durations != null) {
         if (durations.length != frames.length) {
            throw new RuntimeException();
         }

         this.frameDurations = durations;
         this.totalDuration = 0;

         for(int s = 0; s < durations.length; ++s) {
            this.totalDuration += durations[s];
         }
      }

   }

}
