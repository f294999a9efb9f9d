/*
 * Effect stage whose build nests a long chain of blend and mix calls into one composition tree,
 * then attaches it under GameLoadTask.rootLayer and passes it to GameLoadTask.setRoot. Every strip
 * is movingStrip from atlas 559 with the same last two arguments, 0.5 and 360.0. Around the inner
 * ladder described below, an outer ladder uses movingStrip(559, 0, 9, 11): it blends one strip at
 * 0.06 and one at 0.12, adds an unweighted strip plus sprite layers 1471 and 1452 and an overlay,
 * scales by 0.18, then mixes strips at 0.24 and 0.3 and ends with an unweighted blendAll.
 */
package app.game;

public final class MeadowStage extends Effect {
   public MeadowStage(Context4 context4) {
      super(context4);
   }

   @Override
   public Effect build() {
      // The inner ladder starts from an empty committed LayerBuilder holding sprite layers 1473
      // and 1452 (twice), overlay(1, 0.25) and the atlas 559 mask. It then folds in seven
      // identical movingStrip(559, 0, 11, 9) layers: six at weights rising by 0.06 from 0.06 to
      // 0.36, with overlay(0, 0.25) added after the 0.3 step, and the seventh through blendAll
      // with no weight.
      this.root = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
               AudioMixUtil.mixWithGain(
                  AudioMixUtil.mixWithGain(
                     ColorBlend.blend(
                        MathUtils.blendAll(
                           AudioMixUtil.mixWithGain(
                              AudioMixUtil.mixWithGain(
                                 AudioMixUtil.mixWithGain(
                                    AudioMixUtil.mixWithGain(
                                       AudioMixUtil.mixWithGain(
                                          ColorBlend.blend(
                                             LayerBuilder.create()
                                                .commit()
                                                .add(this.spriteLayer((byte) 2, (short) 1473, 1, 16, 0.0F, 0.5078125F, resourceEntry))
                                                .add(this.spriteLayer((byte) 2, (short) 1452, 2, 14, 666.6667F, 0.9375F, resourceEntry))
                                                .add(this.spriteLayer((byte) 2, (short) 1452, 1, 16, 750.0F, 0.9375F, resourceEntry))
                                                .add(this.overlay(1, 0.25F))
                                                .withMask(this.atlas(559)),
                                             this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                                             0.06F
                                          ),
                                          this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                                          0.12F
                                       ),
                                       this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                                       0.18F
                                    ),
                                    this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                                    0.24F
                                 ),
                                 this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                                 0.3F
                              )
                              .add(this.overlay(0, 0.25F)),
                              this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F),
                              0.36F
                           ),
                           this.movingStrip(559, 0, 11, 9, 0.5F, 360.0F)
                        ),
                        this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F),
                        0.06F
                     ),
                     this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F),
                     0.12F
                  )
                  .add(this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F))
                  .add(this.spriteLayer((byte) 2, (short) 1471, 1, 14, 0.0F, 0.5078125F, resourceEntry))
                  .add(this.spriteLayer((byte) 2, (short) 1452, 2, 16, 666.6667F, 0.9375F, resourceEntry))
                  .add(this.spriteLayer((byte) 2, (short) 1452, 1, 14, 750.0F, 0.9375F, resourceEntry))
                  .add(this.overlay(1, 0.25F))
                  .endGroup()
                  .endGroup()
                  .finish()
                  .scale(0.18F)
                  .commit(),
                  this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F),
                  0.24F
               ),
               this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F),
               0.3F
            ),
            this.movingStrip(559, 0, 9, 11, 0.5F, 360.0F)
         )
         .add(this.fade(0.25F))
         .endGroup()
         .commit()
         .endGroup();
      // The root joins the layer tree before the same object goes to GameLoadTask.setRoot; build
      // returns this for chaining.
      this.root.attach(GameLoadTask.rootLayer);
      GameLoadTask.setRoot(this.root);
      return this;
   }
}
