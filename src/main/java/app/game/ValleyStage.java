/*
 * Effect stage whose build nests blend and mix calls into one composition tree, then attaches it
 * under GameLoadTask.rootLayer and passes it to GameLoadTask.setRoot before returning itself. Its
 * core is a ladder of eleven identical movingStrip(304, 0, 9, 11, 0.5, 1200.0) layers folded onto
 * one base group.
 */
package app.game;

public final class ValleyStage extends Effect {
   public ValleyStage(Context4 context4) {
      super(context4);
   }

   @Override
   public Effect build() {
      // Read inside out: an empty committed LayerBuilder gets overlay(0, 0.3), sprite layers 1407
      // and 1376, drift(2, 1) and the atlas 304 mask. Nine strips then join at weights rising by
      // 0.04 from 0.04 to 0.36; overlay(1, 0.6), sprite layer 1455 and drift(1, 1) are added, and
      // the last two strips join at 0.4 and then 0.64. Strip 1 and tint(16, 1) follow, blendAll
      // merges the result with the mist layer, and fade(0.4) and tint(16, 0) are added outside it.
      this.root = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
               AudioMixUtil.mixWithGain(
                  AudioMixUtil.mixWithGain(
                     AudioMixUtil.mixWithGain(
                        AudioMixUtil.mixWithGain(
                           AudioMixUtil.mixWithGain(
                              AudioMixUtil.mixWithGain(
                                 AudioMixUtil.mixWithGain(
                                    AudioMixUtil.mixWithGain(
                                       AudioMixUtil.mixWithGain(
                                          ColorBlend.blend(
                                             LayerBuilder.create()
                                                .commit()
                                                .add(this.overlay(0, 0.3F))
                                                .add(this.spriteLayer((byte) 2, (short) 1407, 2, 14, 0.0F, 0.78125F, resourceEntry))
                                                .add(this.spriteLayer((byte) 2, (short) 1376, 2, 14, 1333.3334F, 0.0F, resourceEntry))
                                                .add(this.drift(2, 1, 800.0F, 480.0F))
                                                .withMask(this.atlas(304)),
                                             this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                                             0.04F
                                          ),
                                          this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                                          0.08F
                                       ),
                                       this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                                       0.12F
                                    ),
                                    this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                                    0.16F
                                 ),
                                 this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                                 0.2F
                              ),
                              this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                              0.24F
                           ),
                           this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                           0.28F
                        ),
                        this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                        0.32F
                     ),
                     this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                     0.36F
                  )
                  .add(this.overlay(1, 0.6F))
                  .add(this.spriteLayer((byte) 2, (short) 1455, 1, 16, 833.3333F, 0.9921875F, resourceEntry))
                  .add(this.drift(1, 1, 1440.0F, 480.0F)),
                  this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
                  0.4F
               ),
               this.movingStrip(304, 0, 9, 11, 0.5F, 1200.0F),
               0.64F
            )
            .add(this.strip(304, 1, 11, 8, 0.5F))
            .add(this.tint(16, 1)),
            this.mist(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
         )
         .add(this.fade(0.4F))
         .add(this.tint(16, 0))
         .endGroup()
         .commit()
         .endGroup();
      // The root joins the layer tree before the same object goes to GameLoadTask.setRoot; build
      // returns this so it can be chained after construction.
      this.root.attach(GameLoadTask.rootLayer);
      GameLoadTask.setRoot(this.root);
      return this;
   }
}
