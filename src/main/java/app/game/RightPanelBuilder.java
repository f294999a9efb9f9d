/*
 * Builds a unit's timed effect on sprite 422. It opens, then plays cues at 0, 1333.33, 1500 and
 * 1783.33 with a jitter step. Frame steps are mixed in with factors 0.8 and 1.6, and two tint
 * steps run in opposite directions before it closes. The result is attached to the main layer and
 * registered with GameLoadTask.
 */
package app.game;

public final class RightPanelBuilder extends Effect {
   public RightPanelBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(openStep(0, 0.4F)).end().begin()
            .add(cueStep((byte)2, (short)1779, 1, 14, 0.0F, 0.9921875F, easing))
            .add(cueStep((byte)2, (short)1427, 1, 14, 1333.3334F, 0.859375F, easing))
            .add(cueStep((byte)2, (short)1473, 2, 14, 1500.0F, 0.3125F, easing))
            .add(cueStep((byte)2, (short)1473, 1, 14, 1783.3334F, 0.15625F, easing))
            .add(jitterStep(14, 2, 1, 0.032F, 0.096F, -0.30004883F, 0.30004883F)).withTarget(spriteTarget(422)), frameStep(422, 1, 9, 8, 0.5F),
            0.8F).add(frameStep(422, 0, 9, 8, 0.5F)), frameStep(422, 2, 9, 8, 0.5F), 1.6F),
            tintStep(14, 0.75F, 0.0F, 0.75F, Config.toGdxColor(32767))).add(tintStep(14, 0.75F, 0.75F, 0.0F, Config.toGdxColor(32767))).add(closeStep(0.4F))
            .end().begin().end();
      // Stored in the inherited timeline field, which is the value passed to GameLoadTask.register
      // below.
      timeline = builder;
      builder.attachTo(GameLoadTask.mainLayer);
      GameLoadTask.register(timeline);
      return this;
   }
}
