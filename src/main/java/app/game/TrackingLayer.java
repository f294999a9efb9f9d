/*
 * A Node3 that, each time it is drawn, can resize itself to its parent and runs onRefresh once
 * after any size change or reset. When the parent is the stage root, the viewport's world size is
 * used instead of the parent's size. The dirty flag links these steps: onSizeChanged and reset set
 * it, and release clears it just before onRefresh. While enabled is false, both release and reset
 * do nothing.
 */
package app.game;

public class TrackingLayer extends Node3 implements SizedValue {
   public boolean dirty = true;
   public boolean followTarget;
   public boolean enabled = true;

   /**
    * The scale getters forward to getAlpha and getRotation, which return 0 unless a subclass
    * overrides them.
    */
   @Override
   public float getScaleX() {
      return this.getAlpha();
   }

   @Override
   public float getScaleY() {
      return this.getRotation();
   }

   @Override
   public float getAlpha() {
      return 0.0F;
   }

   @Override
   public float getRotation() {
      return 0.0F;
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void release() {
      if (this.enabled) {
         Node3 target = this.parent;
         if (this.followTarget && target != null) {
            float newWidth;
            float newHeight;
            GameStage stage;
            // The stage root takes its size from the viewport's world size rather than its own
            // width and height.
            if ((stage = this.stage) != null && target == stage.root) {
               BaseCamera viewport = stage.viewport;
               newWidth = viewport.worldWidth;
               newHeight = viewport.worldHeight;
            } else {
               newWidth = target.width;
               newHeight = target.height;
            }

            this.setSize(newWidth, newHeight);
         }

         // dirty is cleared before onRefresh runs, so anything inside onRefresh that marks the
         // layer dirty again is kept for the next pass.
         if (this.dirty) {
            this.dirty = false;
            this.onRefresh();
         }

      }
   }

   @Override
   public final void reset() {
      if (this.enabled) {
         this.dirty = true;
         ActorGroup owner;
         // The reset is passed on to the parent when the parent is a SizedValue, so the
         // invalidation spreads upward through such parents.
         if ((owner = this.parent) instanceof SizedValue) {
            ((SizedValue)owner).reset();
         }

      }
   }

   @Override
   public final void onSizeChanged() {
      this.dirty = true;
   }

   @Override
   public void draw(SpriteBatch batch, float parentAlpha) {
      // Drawing only runs release, so resizing and refresh happen on each frame the layer is
      // drawn.
      this.release();
   }

   public void onRefresh() {
   }
}
