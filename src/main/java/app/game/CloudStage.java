/*
 * Effect stage whose build assembles one layered composition tree, attaches it under
 * GameLoadTask.rootLayer, passes it to GameLoadTask.setRoot and returns itself.
 */
package app.game;

public final class CloudStage extends Effect {
   public CloudStage(Context4 context4) {
      super(context4);
   }

   @Override
   public Effect build() {
      // Read inside out: a base template with rays and two 1782 sprite layers (offsets 0 and 250)
      // is masked by atlas 531 and blended with strip 0 at weight 0.24, then strips 2 and 1 are
      // added and it is scaled by 0.6. The cutout(18, true) mask and a 0.0-to-0.625 gradient
      // follow; blendAll joins that with a 1358 sprite layer, and mirrored rays, a 0.625-to-0.0
      // gradient and cutout(18, false) close it.
      this.root = MathUtils.blendAll(
            ColorBlend.blend(
                  MathUtils.blendAll(TrackTemplates.baseTemplate(0.6F), this.rays(4, 0, 0.0F, 0.75F, 0.025F))
                     .add(this.spriteLayer((byte) 2, (short) 1782, 1, 14, 0.0F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1782, 2, 14, 250.0F, 0.625F, resourceEntry))
                     .withMask(this.atlas(531)),
                  this.strip(531, 0, 9, 8, 0.4F),
                  0.24F
               )
               .add(this.strip(531, 2, 9, 8, 0.4F))
               .add(this.strip(531, 1, 9, 8, 0.4F))
               .endGroup()
               .endGroup()
               .endGroup()
               .commit()
               .scale(0.6F)
               .endGroup()
               .commit()
               .withMask(this.cutout(18, true))
               .add(this.gradient(16, 0.25F, 0.0F, 0.625F, Config.toGdxColor(32767)))
               .add(this.strip(531, 4, 11, 8, 0.4F))
               .add(this.strip(531, 3, 11, 8, 0.4F))
               .add(this.spriteLayer((byte) 2, (short) 1452, 2, 16, 166.66667F, 0.859375F, resourceEntry)),
            this.spriteLayer((byte) 2, (short) 1358, 1, 16, 666.6667F, 0.46875F, resourceEntry)
         )
         .add(this.gradient(16, 0.25F, 0.625F, 0.0F, Config.toGdxColor(32767)))
         .add(this.rays(4, 0, 0.75F, 0.0F, 0.025F))
         .withMask(this.cutout(18, false))
         .scale(0.6F)
         .endGroup()
         .commit()
         .endGroup();
      this.root.attach(GameLoadTask.rootLayer);
      GameLoadTask.setRoot(this.root);
      return this;
   }
}
