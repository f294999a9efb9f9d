/*
 * Builds the forest stage effect as a chain of tracks on one layer. The first track turns layer 18
 * on and fades. The second places the sprites, a motion, a flash ramp, a tint and frames of
 * particle set 465, mixed with gains 0.1 and 0.5, colour blended, then blended again with a tint
 * pulse. The closing steps turn layer 18 back off, reset the tint and add a chance shake. The
 * result is attached to the scene and registered.
 */
package app.game;

public final class ForestStage extends Effect {
   public ForestStage(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The nested calls apply from the inside out: mixWithGain with gain 0.1 wraps the builder
      // first, then the outer mix with 0.5, then ColorBlend, then blendAll. toggleLayer(18, true)
      // and tint(16, 1) are paired with toggleLayer(18, false) and tint(16, 0) later in the chain.
      // The 1420 and 1426 sprites repeat 166.6667 apart, starting at 583.3333, with a shrinking
      // last argument.
      this.layer = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().then(this.toggleLayer(18, true)).add(this.fade(1, 0.4F)).end().begin()
            .add(this.sprite((byte)2, (short)1445, 1, 16, 0.0F, 0.9921875F, this.unit)).add(this.motion(1, 0, 0.0F, 480.0F))
            .add(this.sprite((byte)2, (short)1420, 1, 16, 583.3333F, 0.9375F, this.unit))
            .add(this.sprite((byte)2, (short)1426, 2, 16, 583.3333F, 0.9375F, this.unit))
            .add(this.sprite((byte)2, (short)1420, 1, 16, 750.0F, 0.46875F, this.unit))
            .add(this.sprite((byte)2, (short)1420, 1, 16, 916.6667F, 0.15625F, this.unit))
            .add(this.sprite((byte)2, (short)1420, 1, 16, 1083.3334F, 0.078125F, this.unit))
            .add(this.sprite((byte)2, (short)1426, 2, 16, 750.0F, 0.46875F, this.unit))
            .add(this.sprite((byte)2, (short)1426, 2, 16, 916.6667F, 0.234375F, this.unit))
            .add(this.sprite((byte)2, (short)1426, 2, 16, 1083.3334F, 0.078125F, this.unit))
            .add(this.flashRamp(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)).add(this.tint(16, 1)).then(this.particles(465))
            .add(this.particleFrame(465, 3, 11, 8, 0.5F)), this.particleFrame(465, 4, 11, 8, 0.5F), 0.1F).add(this.particleFrame(465, 2, 11, 8, 0.5F))
            .add(this.particleFrame(465, 1, 11, 8, 0.5F)), this.particleFrame(465, 0, 11, 8, 0.5F), 0.5F),
            this.tintPulse(16, 2, 6, 0.0F, 0.048F, 0.39990234F, -0.39990234F)).then(this.toggleLayer(18, false)).add(this.tint(16, 0)).add(this.chanceShake(0.4F))
            .end().begin().end();
      // Attach then register, the same final steps as the other stage effects.
      this.layer.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.layer);
      return this;
   }
}
