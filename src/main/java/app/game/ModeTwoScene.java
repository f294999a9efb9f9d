/*
 * build assembles one LayerBuilder chain. A first group is repeated with a 2.2 duration, and a
 * second sequence of bursts, shapes, gradients, ramps and sparks follows it. Several steps are
 * blended in by gain or by NodeOps.combine, and the finished effects go to the root layer and to
 * GameLoadTask.
 */
package app.game;

/**
 * Constructs a batch of animations associated with a battle entity.
 */
public final class ModeTwoScene extends Effect {
   public ModeTwoScene(Context4 source) {
      super(source);
   }

   @Override
   public Effect build() {
      // toggle(2, true) is never reset anywhere in this chain.
      LayerBuilder b = LayerBuilder.create().begin()
         .then(sweep(0, 0.4f))
         .with(mark(1))
         .with(toggle(2, true));

      // Toggles 0 and 1 go off here and are switched back on in the closing steps.
      b = AudioMixUtil.mixWithGain(b, ramp(4, 0, 0.0f, 1.0f, 0.05f), 0.2f)
         .with(toggle(0, false))
         .with(toggle(1, false))
         .then(burst((byte) 2, (short) 1487, 1, 14, 0.0f, 0.46875f, resource))
         .then(flash(1, 1, 720.0f, 144.0f))
         .then(burst((byte) 2, (short) 1536, 1, 14, 916.6667f, 0.9921875f, resource))
         .with(anchor(708))
         .then(spark(708, 5, 9, 8, 0.5f))
         .then(spark(708, 6, 9, 8, 0.5f))
         .then(spark(708, 2, 9, 8, 0.5f))
         .then(spark(708, 3, 9, 8, 0.5f))
         .then(spark(708, 0, 9, 8, 0.5f));

      // The two gradient steps with color 31 run from 0 to 0.625 and then back from 0.625 to 0.
      // The same pair appears again in the second sequence.
      b = AudioMixUtil.mixWithGain(b, gradient(14, 1.0f, 0.0f, 0.625f, Config.toGdxColor(31)), 1.8f)
         .then(gradient(14, 1.0f, 0.625f, 0.0f, Config.toGdxColor(31)))
         .then(sweep(1, 0.4f))
         .end()
         .end()
         .repeat()
         .duration(2.2f)
         .begin()
         .then(burst((byte) 2, (short) 1460, 2, 16, 0.0f, 0.78125f, resource))
         .then(burst((byte) 2, (short) 1536, 1, 16, 166.66667f, 0.9921875f, resource))
         .then(burst((byte) 2, (short) 1460, 2, 16, 333.33334f, 0.9921875f, resource))
         .then(burst((byte) 2, (short) 1536, 1, 16, 500.0f, 0.9921875f, resource))
         .then(burst((byte) 2, (short) 1460, 2, 16, 666.6667f, 0.78125f, resource))
         .then(burst((byte) 2, (short) 1536, 2, 16, 833.3333f, 0.9921875f, resource))
         .then(burst((byte) 2, (short) 1895, 1, 16, 833.3333f, 0.9921875f, resource))
         .then(shape(14, 2, 1, 0.0f, 0.128f, 0.39990234f, -0.39990234f))
         .then(tint(16, 1));

      // Ramps 3 and 2 go from 1 to 0 and ramp 4 goes from 0 to 1, each over 0.075 here, against
      // 0.05 for the earlier ramp 4.
      b = AudioMixUtil.mixWithGain(b, spark(708, 1, 11, 8, 0.375f), 2.4f)
         .then(gradient(16, 1.0f, 0.0f, 0.625f, Config.toGdxColor(31)))
         .then(shape(16, 2, 9, 0.0f, 0.064f, 0.30004883f, -0.30004883f))
         .then(spark(708, 4, 11, 8, 0.25f))
         .then(ramp(3, 0, 1.0f, 0.0f, 0.075f));

      b = NodeOps.combine(b, pulse(2, 6, 0, 0.032f))
         .then(gradient(16, 1.0f, 0.625f, 0.0f, Config.toGdxColor(31)));

      effects = NodeOps.combine(b, ramp(4, 0, 0.0f, 1.0f, 0.075f))
         .then(ramp(2, 0, 1.0f, 0.0f, 0.075f))
         .then(fade(0.4f))
         .with(toggle(0, true))
         .then(tint(16, 0))
         .with(toggle(1, true))
         .end()
         .begin()
         .end();
      // The effects are added to the root layer and attached to GameLoadTask before build returns
      // this.
      effects.addTo(GameLoadTask.rootLayer);

      GameLoadTask.attach(effects);

      return this;
   }
}
