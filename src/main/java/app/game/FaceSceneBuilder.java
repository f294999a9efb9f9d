/*
 * Builds a face scene effect as one fluent chain of tint, sprite, frame, part, edge and blur
 * layers over part set 310. It ends with a fade-out. Like the body scene, the result becomes root,
 * is bound to GameLoadTask.DEFAULT and is registered for loading. build returns this effect.
 */
package app.game;

public final class FaceSceneBuilder extends Effect {
   public FaceSceneBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The inner group is mixed with part 0 of set 310 at gain 0.4. combine then joins the second
      // group with a blur layer before the fade-out and edge layers are added.
      LayerBuilder scene = NodeOps.combine(
            AudioMixUtil.mixWithGain(
                  LayerBuilder.create()
                     .beginGroup()
                     .add(this.tint(0, 0.3F))
                     .endGroup()
                     .beginGroup()
                     .add(this.spriteLayer((byte)2, (short)1480, 1, 14, 0.0F, 0.9375F, this.atlas))
                     .add(this.spriteLayer((byte)2, (short)1480, 2, 16, 833.3333F, 0.46875F, this.atlas))
                     .add(this.frameLayer(1, 1, 960.0F, 480.0F))
                     .add(this.frameLayer(2, 1, 1760.0F, 480.0F))
                     .withMask(this.maskOf(310)),
                  this.partLayer(310, 0, 9, 11, 0.5F),
                  0.4F
               )
               .add(this.tint(1, 0.8F))
               .endGroup()
               .endGroup()
               .endGroup()
               .beginGroup()
               .add(this.spriteLayer((byte)2, (short)1452, 2, 16, 0.0F, 0.9375F, this.atlas))
               .add(this.spriteLayer((byte)2, (short)1452, 1, 16, 166.66667F, 0.703125F, this.atlas))
               .add(this.spriteLayer((byte)2, (short)1452, 2, 16, 500.0F, 0.46875F, this.atlas))
               .add(this.partLayer(310, 1, 11, 8, 0.5F))
               .add(this.edgeLayer(16, 1)),
            this.blurLayer(16, 2, 8, 0.016F, 0.032F, 0.050048828F, -0.050048828F)
         )
         .add(this.fadeOut(0.4F))
         .add(this.edgeLayer(16, 0))
         .endGroup()
         .beginGroup()
         .endGroup();
      // The root must be assigned before registering, because register reads this.root.
      this.root = scene;
      scene.bind(GameLoadTask.DEFAULT);
      GameLoadTask.register(this.root);
      return this;
   }
}
