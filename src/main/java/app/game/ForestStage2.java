/*
 * Effect stage whose build assembles one layered composition tree, attaches it under
 * GameLoadTask.rootLayer, passes it to GameLoadTask.setRoot and returns itself.
 */
package app.game;

public final class ForestStage2 extends Effect {
   public ForestStage2(Context4 context4) {
      super(context4);
   }

   @Override
   public Effect build() {
      // The base template takes one 1480 sprite layer, then six 1529 layers whose third argument
      // alternates 1, 2, 1, 2, 1, 2 while the offset rises by about 166.67 each (1000.0 to
      // 1833.33). That set is masked by atlas 222, gains strip 0 and is blended with strip 1 at
      // weight 0.6, then an overlay is added, the result is scaled by 1.4 and blendAll merges it
      // with the haze layer.
      this.root = MathUtils.blendAll(
            ColorBlend.blend(
                  TrackTemplates.baseTemplate(0.6F)
                     .add(this.spriteLayer((byte) 2, (short) 1480, 1, 16, 0.0F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 1, 16, 1000.0F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 2, 16, 1166.6666F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 1, 16, 1333.3334F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 2, 16, 1500.0F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 1, 16, 1666.6666F, 0.9375F, resourceEntry))
                     .add(this.spriteLayer((byte) 2, (short) 1529, 2, 16, 1833.3334F, 0.9375F, resourceEntry))
                     .withMask(this.atlas(222))
                     .add(this.strip(222, 0, 9, 11, 0.625F)),
                  this.strip(222, 1, 11, 8, 0.625F),
                  0.6F
               )
               .add(this.overlay(1, 0.4F))
               .endGroup()
               .endGroup()
               .finish()
               .scale(1.4F)
               .commit(),
            this.haze(16, 2, 4, 0.032F, 0.016F, 0.30004883F, 0.0F)
         )
         .add(this.tint(14, 0))
         .add(this.fade(0.4F))
         .endGroup()
         .commit()
         .endGroup();
      this.root.attach(GameLoadTask.rootLayer);
      GameLoadTask.setRoot(this.root);
      return this;
   }
}
