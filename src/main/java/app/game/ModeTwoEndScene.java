/*
 * build chains one LayerBuilder of bursts, shapes, sparks and tints and blends in shape steps by
 * gain. It then adds the result to the root layer and attaches it.
 */
package app.game;

/**
 * Constructs a batch of animations associated with a battle entity.
 */
public final class ModeTwoEndScene extends Effect {
   public ModeTwoEndScene(Context4 source) {
      super(source);
   }

   @Override
   public Effect build() {
      // The bursts are chained in the listed order, not sorted by their fifth argument, which runs
      // 0, 333.33, 166.67, 416.67, 666.67.
      LayerBuilder b = LayerBuilder.create().begin().then(sweep(0, 0.6f)).end()

         .begin().then(burst((byte) 2, (short) 1478, 0, 14, 0.0f,
            0.859375f, resource))
         .then(burst((byte) 2, (short) 1478, 0, 14,
            333.33334f, 0.859375f, resource))
         .then(burst((byte) 2, (short) 1420, 1, 16,
            166.66667f, 0.9375f, resource))
         .then(burst((byte) 2, (short) 1420, 2, 16,
            416.66666f, 0.9375f, resource))
         .then(burst((byte) 2, (short) 1420, 1, 16,
            666.6667f, 0.9375f, resource))

         .then(shape(14, 2, 3, 0.016f, 0.064f,
            0.30004883f, -0.30004883f))
         .with(anchor(450))
         .then(tint(16, 1))
         .then(spark(450, 1, 9, 8, 0.4f))
         .then(spark(450, 2, 11, 8, 0.4f));

      // The same shape step is mixed in twice, at gain 0.24 and then 0.48. A third copy goes
      // through NodeOps.combine without a gain.
      b = AudioMixUtil.mixWithGain(b,
            shape(16, 2, 1, 0.016f, 0.048f, -0.19995117f, 0.19995117f),
            0.24f)
         .then(spark(450, 2, 11, 8, 0.4f));

      b = AudioMixUtil.mixWithGain(b,
            shape(16, 2, 1, 0.016f, 0.048f, -0.19995117f, 0.19995117f),
            0.48f)
         .then(spark(450, 2, 11, 8, 0.4f));

      // The tint set to 1 earlier goes back to 0 before duration 0.6 and end close the group.
      effects = NodeOps.combine(b,
            shape(16, 2, 1, 0.016f, 0.048f, -0.19995117f, 0.19995117f))
            .then(tint(16, 0))
            .duration(0.6f)
         .end()
         .begin().end();

      effects.addTo(GameLoadTask.rootLayer);

      GameLoadTask.attach(effects);

      return this;
   }
}
