/*
 * Builds a timed two-stage effect from one builder chain; the second stage is left empty. The
 * first stage opens, shows texture 27, and hides parts 0 and 1 while a pulse, sound cues, blends,
 * drift, oscillation and animation 510 frames play on layers 14 and 16. It then restores those
 * parts, closes, and resets both layer states to 0. The result is stored in layers, attached to
 * the current load task and registered with it.
 */
package app.game;

public final class FireEffectFactory3 extends Effect {

   public FireEffectFactory3(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      // The calls nest innermost first. combine joins the chain with an alpha ramp from 0 to
      // 0.9375. Three mixWithGain calls then add frame 8, frame 6 and a drift, with factors 0.64,
      // 2.24 and 3.04. The outer combine adds another rising ramp before the closing steps are
      // appended to its result.
      layers = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create()
            .begin()
               .add(openStage(0, 0.4f))
               .use(texture(27))
               .use(showPart(2, true)),
            alphaRamp(4, 0, 0f, 0.9375f, 0.05f))
               .add(pulse(4, 0, 12, 3.2f))
               .use(showPart(0, false))
               .use(showPart(1, false))
               .add(alphaRamp(4, 0, 0.9375f, 0f, 0.05f))
               .add(soundCue((byte) 2, (short) 1708, 1, 14, 0f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1475, 2, 14, 283.33334f, 0.9375f, source))
               .add(soundCue((byte) 2, (short) 1418, 3, 14, 333.33334f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1376, 3, 14, 2500f, 0f, source))
               .add(blend(3, 1, 1920f, 480f))
               .add(layerState(14, 1))
               .add(drift(14, 2, 1, 0.016f, 0.032f, 0f, 0.5f))
               .add(oscillate(14, 3, 1, 0.016f, 0.032f, -0.30004883f, 0.30004883f))
               .use(animation(510))
               .add(animationFrame(510, 1, 9, 8, 0f)),
            animationFrame(510, 8, 9, 8, 0f), 0.64f)
               .add(openStage(1, 0.4f))
               .add(soundCue((byte) 2, (short) 1416, 1, 16, 0f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0f, source))
               .add(blend(1, 1, 1120f, 480f))
               .add(soundCue((byte) 2, (short) 1420, 2, 16, 1416.6666f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1420, 2, 16, 1583.3334f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1420, 2, 16, 1833.3334f, 0.8984375f, source))
               .add(soundCue((byte) 2, (short) 1420, 2, 16, 2050f, 0.8984375f, source))
               .add(layerState(16, 1))
               .add(animationFrame(510, 4, 11, 8, 0f))
               .add(animationFrame(510, 7, 11, 8, 0f))
               .add(animationFrame(510, 2, 11, 8, 0f))
               .add(animationFrame(510, 5, 11, 8, 0f))
               .add(animationFrame(510, 3, 11, 8, 0f)),
            animationFrame(510, 6, 11, 8, 0f), 2.24f)
               .add(animationFrame(510, 0, 11, 8, 0.25f)),
            drift(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0f), 3.04f),
            alphaRamp(4, 0, 0f, 0.9375f, 0.05f))
         .add(alphaRamp(4, 0, 0.9375f, 0f, 0.05f))
         .use(showPart(1, true))
         .use(showPart(0, true))
         .add(closeStage(0.4f))
         .add(layerState(14, 0))
         .add(layerState(16, 0))
         .end()
         .begin()
         .end();
      // The tree attaches to whatever task GameLoadTask.current holds when build runs, and is then
      // registered; returning this lets the call be chained.
      layers.attach(GameLoadTask.current);
      GameLoadTask.register(layers);
      return this;
   }
}
