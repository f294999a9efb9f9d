/*
 * Builds a layered scene effect in a single fluent chain. It combines tint, glow, sprite, frame,
 * part, edge and blur layers built from the part set 715 and several sprite ids. The finished
 * builder becomes the effect's root, is bound to GameLoadTask.DEFAULT and is registered with the
 * load task. build returns this effect for chaining.
 */
package app.game;

public final class BodySceneBuilder extends Effect {
   public BodySceneBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // mixWithGain joins the first group with part 4 of set 715 at gain 0.6. The remaining parts
      // of that set are appended afterwards at weight 0.5.
      LayerBuilder scene = AudioMixUtil.mixWithGain(
            NodeOps.combine(
                  LayerBuilder.create()
                     .beginGroup()
                     .add(this.tint(1, 0.4F)),
                  this.glowLayer(2, 0, 0.0F, 0.625F, 0.075F)
               )
               .add(this.spriteLayer((byte)2, (short)1410, 1, 16, 0.0F, 0.9921875F, this.atlas))
               .add(this.frameLayer(1, 0, 0.0F, 560.0F))
               .add(this.spriteLayer((byte)2, (short)1445, 2, 16, 0.0F, 0.625F, this.atlas))
               .add(this.frameLayer(2, 0, 0.0F, 592.0F))
               .add(this.spriteLayer((byte)2, (short)2011, 2, 16, 616.6667F, 0.9921875F, this.atlas))
               .add(this.spriteLayer((byte)2, (short)1423, 1, 16, 1000.0F, 0.9921875F, this.atlas))
               .withMask(this.maskOf(715))
               .add(this.partLayer(715, 6, 11, 8, 1.0F))
               .add(this.partLayer(715, 5, 11, 8, 1.0F))
               .add(this.partLayer(715, 7, 11, 8, 1.0F)),
            this.partLayer(715, 4, 11, 8, 1.0F),
            0.6F
         )
         .add(this.partLayer(715, 0, 11, 8, 0.5F))
         .add(this.partLayer(715, 1, 11, 8, 0.5F))
         .add(this.partLayer(715, 3, 11, 8, 0.5F))
         .add(this.partLayer(715, 8, 11, 8, 0.5F))
         .add(this.partLayer(715, 2, 11, 8, 0.5F))
         .add(this.edgeLayer(16, 1))
         .add(this.blurLayer(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
         .endGroup()
         .endGroup()
         .endGroup()
         .beginGroup()
         .endGroup()
         .beginGroup()
         .add(this.glowLayer(2, 0, 0.625F, 0.0F, 0.075F))
         .add(this.fadeOut(0.4F))
         .add(this.edgeLayer(16, 0))
         .endGroup()
         .beginGroup()
         .endGroup();
      // The root is set before register, because register is given this.root.
      this.root = scene;
      scene.bind(GameLoadTask.DEFAULT);
      GameLoadTask.register(this.root);
      return this;
   }
}
