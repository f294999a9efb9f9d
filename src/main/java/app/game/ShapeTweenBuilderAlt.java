/*
 * Builds an effect timeline of the same kind and adds it to the shared tween manager before
 * registering it with GameLoadTask.
 */
package app.game;

public final class ShapeTweenBuilderAlt extends Effect {
   public ShapeTweenBuilderAlt(Context4 t) {
      super(t);
   }

   @Override
   public final Effect build() {
      // Flags 14 and 16 are set, then cleared in reverse order; layer 4 fades 0 to 0.75 and back,
      // the two tintLayer calls swap 0 and 0.75 likewise, mixWithGain joins the fade at 0.4 and
      // the second part of cue 248 at 0.6, and blendAll adds the layer 16 wobble.
      this.timeline = MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel().push(beginPhase(1, 0.25F)).push(setLayerFlag(14, 1)), fadeLayer(4, 0, 0.0F, 0.75F, 0.05F), 0.4F).push(scheduleAction((byte)2, (short)1710, 1, 16, 0.0F, 0.9375F, unit)).push(scheduleAction((byte)2, (short)1458, 2, 16, 333.33334F, 0.9375F, unit)).push(tintLayer(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(0))).push(setLayerFlag(16, 1)).pushCue(cueById(248)).push(effectPart(248, 0, 11, 8, 0.0F)), effectPart(248, 1, 11, 8, 0.5F), 0.6F).push(tintLayer(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(0))), wobbleLayer(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).push(fadeLayer(4, 0, 0.75F, 0.0F, 0.05F)).push(setLayerFlag(16, 0)).push(setLayerFlag(14, 0)).push(endPhase(0.25F)).end().beginParallel().end();
      this.timeline.addTo(GameLoadTask.tweenManager);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
