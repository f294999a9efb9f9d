/*
 * Builds a staged timeline: base sprites, a camera shake and toggles of layers 14 and 16, then a
 * fade, a sound, a camera move and a switch so only layer 2 shows while layer 16 is locked,
 * tinted, scattered, unlocked and scaled. Final steps fade back, show layers 0 and 1, hide layer
 * 2, toggle 14 and 16 back and hold 0.6. The builder is stored in timeline, then attached to the
 * pending group and registered.
 */
package app.game;

public final class WaveSetupScreen extends Effect {
   public WaveSetupScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Read inside out: each combine, mixWithGain or blendAll call joins the chain so far with
      // one extra step, e.g. mixWithGain adds the scatter step at 0.6.
      LayerBuilder builder = NodeOps.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(TrackTemplates.baseTemplate(0.6F)
            .then(spriteAnim((byte)2, (short)1783, 0, 2, 0.0F, 0.46875F, anchor))
            .then(spriteAnim((byte)2, (short)1376, 0, 2, 3666.6667F, 0.0F, anchor)).then(shake(4, 1, 3200.0F, 320.0F))
            .then(toggleLayer(14, 1)).then(toggleLayer(16, 1)), fade(2, 0, 0.0F, 1.0F, 0.05F)).with(playSound(17)).then(moveCamera(4, 0, -1, 1.28F))
            .with(showLayer(2, true)).with(showLayer(1, false)).with(showLayer(0, false)).with(lockLayer(16, true))
            .then(tintLayer(16, 0.5F, 0.0F, 0.5F, Config.toGdxColor(32767)))
            .then(spriteAnim((byte)2, (short)1535, 1, 16, 0.0F, 0.8984375F, anchor)),
            scatter(16, 2, 1, 0.016F, 0.128F, 0.0F, 0.30004883F), 0.6F), tintLayer(16, 0.5F, 0.5F, 0.0F, Config.toGdxColor(32767)))
            .with(lockLayer(16, false)).then(moveCamera(4, 0, -1, 1.28F)).then(scaleLayer(16, 2, 4, 0.032F, 0.032F, 0.5F, 0.0F))
            .then(spriteAnim((byte)2, (short)1779, 2, 16, 0.0F, 0.8984375F, anchor)),
            spriteAnim((byte)2, (short)1779, 2, 16, 333.33334F, 0.8984375F, anchor)).then(fade(2, 0, 0.8125F, 0.0F, 0.05F))
            .with(showLayer(1, true)).with(showLayer(0, true)).with(showLayer(2, false)).then(toggleLayer(14, 0)).then(toggleLayer(16, 0)).hold(0.6F).end().begin()
            .end();
      this.timeline = builder;
      builder.attachTo(GameLoadTask.pending);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
