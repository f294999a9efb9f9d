/*
 * Fades an RGBA color over a number of frames for a target that counts elapsed frames. setColor
 * jumps to a color, and fadeTo and fadeOut set up start and end colors. Each later update call
 * blends the current color from the elapsed count, and the registered callbacks run when a fade
 * finishes.
 */
package app.game;

public final class ColorFader {
   public final Refreshable target;
   /**
    * Twelve floats: 0..3 hold the current color, 4..7 the fade's start color and 8..11 its end
    * color.
    */
   public final float[] colors;
   public boolean fading;
   public int duration;
   /**
    * Cleared only when the color is exactly white, or when a fade ends with all four channels at
    * or above 0.999.
    */
   public boolean dirty;
   public Runnable[] callbacks;

   public ColorFader(Widget target) {
      this(new ElapsedTimer(target));
   }

   public ColorFader(ElapsedTimer timer) {
      this(timer, Frame.WHITE);
   }

   public ColorFader(Widget target, Frame color) {
      this(new ElapsedTimer(target), color);
   }

   /**
    * Rejects a null color before any field is set, so colors is never left holding a partial
    * color.
    */
   public ColorFader(Refreshable target, Frame color) {
      if (color == null) {
         throw new NullPointerException("color");
      } else {
         this.target = target;
         this.colors = new float[12];
         this.setColor(color);
      }
   }

   public final void setColor(Frame color) {
      // The current and start slots get the color and the end slot is left as it was, so a later
      // update does nothing because fading is false.
      color.copyTo(0, this.colors);
      color.copyTo(4, this.colors);
      this.dirty = !Frame.WHITE.equals(color);
      this.fading = false;
      this.duration = 0;
      this.target.tick();
   }

   public final void addCallback(Runnable callback) {
      this.callbacks = ListenerArrays.appendElement(this.callbacks, callback, Runnable.class);
   }

   public final void fadeTo(Frame color, int durationFrames) {
      if (durationFrames <= 0) {
         this.setColor(color);
      } else {
         // The new end goes into 8..11 and the current color becomes the start. A fade begun
         // partway through another one therefore continues from wherever the color is now.
         color.copyTo(8, this.colors);
         System.arraycopy(this.colors, 0, this.colors, 4, 4);
         this.fading = true;
         this.duration = durationFrames;
         this.dirty = true;
         this.target.tick();
      }
   }

   public final void fadeOut(int durationFrames) {
      if (durationFrames <= 0) {
         this.colors[3] = 0.0F;
         this.fading = false;
         this.duration = 0;
         this.dirty = true;
      } else {
         // Current moves into both start and target, so the target keeps the current
         // RGB with alpha 0.
         System.arraycopy(this.colors, 0, this.colors, 4, 4);
         System.arraycopy(this.colors, 0, this.colors, 8, 4);
         this.colors[11] = 0.0F;
         // If the color is already close to transparent, no fade runs, so update does nothing and
         // the callbacks are not called.
         this.fading = !(this.colors[3] <= 0.001F);
         this.duration = durationFrames;
         this.dirty = true;
         this.target.tick();
      }
   }

   public final void update() {
      if (this.fading) {
         // Clamped to duration, so progress never exceeds 1. Duration is always positive here
         // because both fade methods treat zero or fewer frames as an instant change.
         int elapsed = Math.min(this.target.count(), this.duration);
         float progress = (float)elapsed / (float)this.duration;
         float remaining = 1.0F - progress;
         float[] values = this.colors;

         // blend each channel from the start color (4..7) towards the end color (8..11)
         for(int i = 0; i < 4; ++i) {
            float start = remaining * values[i + 4];
            // Linear mix. With duration 10 and a count of 4, progress is 0.4, so a channel going
            // from start 1.0 to end 0.0 becomes 0.6.
            values[i] = progress * values[i + 8] + start;
         }

         if (elapsed >= this.duration) {
            this.fading = false;
            if (this.colors[0] >= 0.999F && this.colors[1] >= 0.999F && this.colors[2] >= 0.999F && this.colors[3] >= 0.999F) {
               this.dirty = false;
            } else {
               this.dirty = true;
            }

            // Runs once per finished fade, after fading is cleared, so a callback can start a new
            // fade.
            ListenerArrays.runAll(this.callbacks);
         }
      }

   }

   public final boolean isFading() {
      return this.fading;
   }
}
