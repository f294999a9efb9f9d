/*
 * Builds a scripted effect. build assembles a layered timeline of sounds, showings and moves of
 * asset 203, and camera shakes, then stores it as the timeline, attaches it to the shared scene
 * list and registers it.
 */
package app.game;

public final class PresetSceneOne extends Effect {
   public PresetSceneOne(final Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Three nested mixWithGain calls each take the builder so far, one extra step and a value
      // (0.24, 0.48 and 0.88, innermost first); the three sound 1539 cues are spaced evenly,
      // 333.33 apart, at 0, 333.33 and 666.67.
      LayerBuilder layers = AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
            .append(playSound((byte)2, (short)1539, 1, 14, 0.0F, 0.8984375F, actor))
            .append(playSound((byte)2, (short)1539, 2, 14, 333.33334F, 0.8984375F, actor))
            .append(playSound((byte)2, (short)1539, 1, 14, 666.6667F, 0.8984375F, actor))
            .append(playSound((byte)2, (short)1475, 2, 16, 833.3333F, 0.8984375F, actor)).withAsset(asset(203))
            .append(showAsset(203, 0, 11, 8, 0.5F)).append(showAsset(203, 1, 11, 8, 0.5F)), moveAsset(203, 2, 9, 11, 0.5F, 240.0F), 0.24F)
            .append(shakeCamera(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).append(showAsset(203, 1, 11, 8, 0.5F))
            .append(showAsset(203, 0, 11, 8, 0.5F)), moveAsset(203, 2, 9, 11, 0.5F, 240.0F), 0.48F)
            .append(shakeCamera(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).append(moveAsset(203, 2, 9, 11, 0.5F, 240.0F))
            .append(showAsset(203, 0, 11, 8, 0.5F)), showAsset(203, 1, 11, 8, 0.5F), 0.88F)
            .append(shakeCamera(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).end().end().end().begin().end().begin().end();
      this.timeline = layers;
      layers.attach(GameLoadTask.scenes);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
