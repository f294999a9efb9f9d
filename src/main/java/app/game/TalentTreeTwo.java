/*
 * Builds this effect's layer tree: tints set to 1, a ripple in, a run of particle layers, a burst
 * and gradients, a glow, then a ripple out and tints set to 0. The tree then gets the default
 * target and is registered as root.
 */
package app.game;

public final class TalentTreeTwo extends Effect {
  public TalentTreeTwo(Context4 unit) {
    super(unit);
  }

  /**
   * Eight particle layers of one resource take values 83.33 apart, from 0 to 583.33, alternating 1
   * and 2, and a last one takes 716.67. Gain and blend factors step by 0.6: 0.6, 1.2, 1.8.
   * Gradients on 14 and 16 share one color; the first pair runs 0 to 0.75 and the second 0.75 to
   * 0, as the two ripples do.
   */
  @Override
  public final Effect build() {
    LayerBuilder b;

    layers = b = ColorBlend.blend(
        ColorBlend.blend(
            AudioMixUtil.mixWithGain(LayerBuilder.create()
                .startGroup()
                .scale(0.6F)
                .add(this.tint(14, 1))
                .add(this.tint(16, 1)), this.ripple(4, 0, 0.0F, 0.75F, 0.05F), 0.6F)
                .add(particleLayer((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 2, 14, 83.333336F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 1, 14, 166.66667F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 2, 14, 250.0F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 1, 14, 333.33334F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 2, 14, 416.66666F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 1, 14, 500.0F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1421, 2, 14, 583.3333F, 0.8984375F, this.resourceEntry))
                .add(particleLayer((byte) 2, (short) 1708, 1, 14, 716.6667F, 0.9375F, this.resourceEntry))
                .add(burst(14, 2, 24, 0.0F, 0.016F, -2.5F, 0.0F))
                .add(this.gradientLayer(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(32767))),
                this.gradientLayer(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(32767)), 1.2F)
                .add(this.glowLayer(14, 3, 1, 0.016F, 0.048F, 0.19995117F, -0.39990234F))
                .add(this.gradientLayer(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                .scale(0.6F), this.gradientLayer(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767)), 1.8F)
            .add(this.ripple(4, 0, 0.75F, 0.0F, 0.05F))
            .add(this.tint(14, 0))
            .add(this.tint(16, 0))
            .endGroup()
            .endGroup()
            .endGroup()
            .startGroup()
            .scale(0.6F)
            .endGroup().startGroup().endGroup();

    this.layers.setTarget(GameLoadTask.DEFAULT_TARGET);
    GameLoadTask.setRoot(this.layers);

    return this;
  }
}
