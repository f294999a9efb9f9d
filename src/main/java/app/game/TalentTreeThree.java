/*
 * Builds this effect's layer tree: a shade, a mixed-in particle layer, rounds of frames for icon
 * 628, particle and shift layers, then a mirrored group scaled by 1.44 with rounds of sparkles, a
 * glow, tints, waves and a fade. The finished tree gets the default target and becomes the root.
 */
package app.game;

public final class TalentTreeThree extends Effect {
  public TalentTreeThree(Context4 unit) {
    super(unit);
  }

  /**
   * Frame rounds repeat frames 3, 4 and 5 of icon 628 five times; the first round passes 1200 as
   * the last argument and later rounds pass 600. Sparkle rounds repeat 0, 1 and 2 four times.
   */
  @Override
  public final Effect build() {
    LayerBuilder b;

    // Although written as nested calls, the steps run top to bottom, since Java evaluates each
    // blend's first argument, the chain built so far, before its extra layer and factor. Factors
    // climb by 0.08 within each run: from mixWithGain's 0.32 through 0.4, 0.48 and 0.56 to 0.64,
    // then 1.52, 1.6 and 1.68 across the seven ColorBlend.blend calls.
    layers = b = MathUtils.blendAll(
        ColorBlend.blend(
            ColorBlend.blend(
                ColorBlend.blend(
                    ColorBlend.blend(
                        ColorBlend.blend(
                            ColorBlend.blend(
                                ColorBlend.blend(
                                    AudioMixUtil.mixWithGain(LayerBuilder.create()
                                        .startGroup()
                                        .add(this.shade(0, 0.3F))
                                        .endGroup()
                                        .startGroup(), particleLayer((byte) 2, (short) 1421, 2, 14, 0.0F, 0.9375F, this.resourceEntry), 0.32F)
                                        .add(wave(14, 3))
                                        .withFilter(this.iconFilter(628))
                                        .add(frameLayer(628, 3, 9, 11, 0.0F, 1200.0F))
                                        .add(frameLayer(628, 4, 9, 11, 0.0F, 1200.0F)),
                                    frameLayer(628, 5, 9, 11, 0.0F, 1200.0F), 0.4F)
                                    .add(particleLayer((byte) 2, (short) 1407, 1, 16, 0.0F, 0.9375F, this.resourceEntry))
                                    .add(particleLayer((byte) 2, (short) 1376, 1, 16, 1333.3334F, 0.0F, this.resourceEntry))
                                    .add(shift(1, 0, 0.0F, 1280.0F))
                                    .add(shift(1, 1, 960.0F, 320.0F))
                                    .add(frameLayer(628, 3, 9, 11, 0.0F, 600.0F))
                                    .add(frameLayer(628, 4, 9, 11, 0.0F, 600.0F)),
                                frameLayer(628, 5, 9, 11, 0.0F, 600.0F), 0.48F)
                                .add(frameLayer(628, 3, 9, 11, 0.0F, 600.0F))
                                .add(frameLayer(628, 4, 9, 11, 0.0F, 600.0F)),
                            frameLayer(628, 5, 9, 11, 0.0F, 600.0F), 0.56F)
                            .add(frameLayer(628, 3, 9, 11, 0.0F, 600.0F))
                            .add(frameLayer(628, 4, 9, 11, 0.0F, 600.0F)),
                        frameLayer(628, 5, 9, 11, 0.0F, 600.0F), 0.64F)
                        .add(frameLayer(628, 3, 9, 11, 0.0F, 600.0F))
                        .add(frameLayer(628, 4, 9, 11, 0.0F, 600.0F))
                        .add(frameLayer(628, 5, 9, 11, 0.0F, 600.0F))
                        .add(this.shade(1, 0.25F))
                        .endGroup()
                        .endGroup()
                        .mirror()
                        .scale(1.44F)
                        .startGroup()
                        .add(sparkle(628, 0, 11, 8, 0.5F))
                        .add(sparkle(628, 1, 11, 8, 0.5F))
                        .add(sparkle(628, 2, 11, 8, 0.5F))
                        .add(tint(16, 1))
                        .add(glowLayer(16, 2, 6, 0.0F, 0.064F, -0.30004883F, 0.30004883F))
                        .add(particleLayer((byte) 2, (short) 1511, 2, 16, 166.66667F, 0.9375F, this.resourceEntry)),
                    particleLayer((byte) 2, (short) 1762, 1, 16, 166.66667F, 0.9375F, this.resourceEntry), 1.52F)
                    .add(sparkle(628, 0, 11, 8, 0.5F))
                    .add(sparkle(628, 1, 11, 8, 0.5F)),
                sparkle(628, 2, 11, 8, 0.5F), 1.6F)
                .add(sparkle(628, 0, 11, 8, 0.5F))
                .add(sparkle(628, 1, 11, 8, 0.5F)),
            sparkle(628, 2, 11, 8, 0.5F), 1.68F)
            .add(sparkle(628, 0, 11, 8, 0.5F))
            .add(sparkle(628, 1, 11, 8, 0.5F)),
        sparkle(628, 2, 11, 8, 0.5F))
        .add(tint(16, 0))
        .add(wave(14, 4))
        .add(this.fade(0.25F))
        .endGroup()
        .startGroup()
        .endGroup();

    // Both calls come after the whole chain is assigned, so setRoot receives the completed tree.
    layers.setTarget(GameLoadTask.DEFAULT_TARGET);
    GameLoadTask.setRoot(this.layers);

    return this;
  }
}
