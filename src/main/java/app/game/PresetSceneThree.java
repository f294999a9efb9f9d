/*
 * Builds a scripted effect from a base template with assets 278 and 279, three sounds and a
 * closing fadeOut, then stores, attaches and registers the timeline the same way the other preset
 * scenes do.
 */
package app.game;

public final class PresetSceneThree extends Effect {
   public PresetSceneThree(final Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // NodeOps.combine adds showAsset(278, 2, ...) to the result of the two mixWithGain passes,
      // whose values are 0.2 and 1.4.
      LayerBuilder layers = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.4F).withAsset(asset(278)).withAsset(asset(279)).append(showAsset(278, 1, 9, 8, 0.375F))
            .append(showAsset(278, 0, 9, 8, 0.5F)), playSound((byte)2, (short)1472, 1, 14, 0.0F, 0.9921875F, actor), 0.2F)
            .append(showAsset(279, 0, 9, 8, 0.5F)).append(playSound((byte)2, (short)1470, 1, 14, 833.3333F, 0.8984375F, actor)),
            playSound((byte)2, (short)1471, 2, 14, 1166.6666F, 0.703125F, actor), 1.4F), showAsset(278, 2, 9, 8, 0.5F))
            .append(fadeOut(0.4F)).end().begin().end();
      this.timeline = layers;
      layers.attach(GameLoadTask.scenes);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
