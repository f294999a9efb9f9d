/*
 * Builds a single-stage effect on animation 694 with four sound cues, six frames and two
 * oscillations of layer 16. That layer's state is set to 1 during play and reset to 0 at the end;
 * this effect opens and closes no stage. The result is attached to the current load task and
 * registered.
 */
package app.game;

public final class SmokeEffectFactory2 extends Effect {

   public SmokeEffectFactory2(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      // Innermost first, three mixWithGain calls add frame 3, the oscillation and frame 1, with
      // factors 0.2, 0.6 and 0.8; combine then adds the final oscillation.
      layers = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create()
            .begin()
               .use(animation(694))
               .add(soundCue((byte) 2, (short) 1421, 1, 16, 0f, 0.9921875f, source))
               .add(soundCue((byte) 2, (short) 1423, 2, 16, 183.33333f, 0.9921875f, source))
               .add(soundCue((byte) 2, (short) 1421, 1, 16, 733.3333f, 0.9921875f, source))
               .add(soundCue((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, source))
               .add(animationFrame(694, 5, 11, 8, 0.5f))
               .add(animationFrame(694, 2, 11, 8, 0.5f)),
            animationFrame(694, 3, 11, 8, 0.5f), 0.2f)
               .add(layerState(16, 1)),
            oscillate(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 0.6f)
               .add(animationFrame(694, 4, 11, 8, 0.5f))
               .add(animationFrame(694, 0, 11, 8, 0.5f)),
            animationFrame(694, 1, 11, 8, 0.5f), 0.8f),
            oscillate(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
         .add(layerState(16, 0))
         .end()
         .begin()
         .end();
      layers.attach(GameLoadTask.current);
      GameLoadTask.register(layers);
      return this;
   }
}
