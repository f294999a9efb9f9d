/*
 * Builds a scripted effect that fades in, switches layers 14 and 16 on, plays four sounds and
 * moves two layers. It fades both layers and a screen tint up and back down with a camera shake
 * between, then switches the layers off and registers the timeline in the shared scene list.
 */
package app.game;

public final class PresetSceneTwo extends Effect {
   public PresetSceneTwo(final Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Layer 16 is switched off before the 0.6 pause and layer 14 after it, and the tint's
      // down-fade goes through NodeOps.combine rather than being appended.
      LayerBuilder layers = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().append(fade(0, 0.6F)).append(toggleLayer(14, 1)).withAsset(asset(642))
            .append(playSound((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, actor))
            .append(playSound((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, actor)).append(moveLayer(1, 1, 1120.0F, 640.0F))
            .append(playSound((byte)2, (short)1425, 2, 14, 0.0F, 0.703125F, actor))
            .append(playSound((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, actor)).append(moveLayer(2, 1, 1120.0F, 640.0F))
            .append(showAsset(642, 0, 0, 8, 0.0F)).append(tintScreen(4, 6150, 0.0F, 0.75F, 0.05F))
            .append(fadeLayer(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(12300))), fadeLayer(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(12300)), 0.4F)
            .append(toggleLayer(16, 1)), shakeCamera(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F), 1.6F)
            .append(fadeLayer(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(12300))).append(fadeLayer(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(12300))),
            tintScreen(4, 6150, 0.75F, 0.0F, 0.05F)).append(toggleLayer(16, 0)).pause(0.6F).append(toggleLayer(14, 0)).end().begin().end();
      this.timeline = layers;
      layers.attach(GameLoadTask.scenes);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
