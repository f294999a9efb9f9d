/*
 * Builds this effect's layer tree from a base template, three particle layers, a frame and a
 * sparkle for icon 427, a shade, a glow, a fade and tints, then sets the default target and
 * registers the tree as root.
 */
package app.game;

public final class TalentTreeOne extends Effect {
  public TalentTreeOne(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    LayerBuilder layerBuilder;
    // The mix gain of 0.4 matches the shade and fade arguments; the group is mirrored and scaled
    // by 0.8 before the sparkle is added.
    layers = layerBuilder = MathUtils.blendAll(
        AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F)
            .add(particleLayer((byte) 2, (short) 1455, 1, 16, 0.0F, 0.78125F, this.resourceEntry))
            .add(particleLayer((byte) 2, (short) 1467, 2, 14, 0.0F, 0.703125F, this.resourceEntry))
            .add(particleLayer((byte) 2, (short) 1426, 1, 16, 833.3333F, 0.9375F, this.resourceEntry))
            .withFilter(this.iconFilter(427)),
            frameLayer(427, 0, 9, 11, 0.5F, 0.0F), 0.4F).add(this.shade(1, 0.4F))
            .add(this.tint(16, 1)).endGroup().endGroup().mirror().scale(0.8F).startGroup()
            .add(this.sparkle(427, 1, 11, 8, 0.5F)),
        glowLayer(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F))
        .add(this.fade(0.4F)).add(this.tint(16, 0)).endGroup().startGroup().endGroup();

    layers.setTarget(GameLoadTask.DEFAULT_TARGET);
    GameLoadTask.setRoot(layers);

    return this;
  }

}
