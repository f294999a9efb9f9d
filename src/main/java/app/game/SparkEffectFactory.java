package app.game;

public final class SparkEffectFactory extends Effect {

   public SparkEffectFactory(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      // Java evaluates the innermost call first. AudioMixUtil.mixWithGain receives the builder chain, the
      // second sound cue and 0.16f. NodeOps.combine then receives that result and the drift
      // step, and the chain continues on the returned value.
      layers = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create()
            .begin().add(openStage(1, 0.35f)).end()
            .begin().use(animation(287))
               .add(animationFrame(287, 0, 11, 8, 0.5f))
               .add(animationFrame(287, 1, 11, 8, 0.5f))
               .add(layerState(16, 1))
               .add(oscillate(16, 2, 1, 0.016f, 0.144f, -0.30004883f, 0.30004883f))
               .add(soundCue((byte) 2, (short) 1476, 1, 16, 0f, 0.9375f, source)),
            soundCue((byte) 2, (short) 1477, 2, 16, 0f, 0.390625f, source), 0.16f),
            drift(16, 2, 6, 0.016f, 0.032f, 0.100097656f, 0f))
         .add(closeStage(0.35f))
         .add(layerState(16, 0))
         .end()
         .begin().end();
      // Binds the layers to whichever load task is current when build() runs.
      layers.attach(GameLoadTask.current);
      GameLoadTask.register(layers);
      return this;
   }
}
