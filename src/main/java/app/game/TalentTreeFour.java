/*
 * Builds this effect's layer tree in build, sets the default target on it and registers it as the
 * root; build returns the same effect.
 */
package app.game;

public final class TalentTreeFour extends Effect {
  public TalentTreeFour(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    LayerBuilder b;

    // Steps run in reading order, because each combine call evaluates the chain built so far
    // before its extra layer: a shade group, three particle layers around a shift, the icon 631
    // filter with sparkles 0 to 4 spread across the combines, three more particle layers, a 0.4
    // fade, and two gradients of one color, the first from 0 to 0.75 and the last from 0.75 to 0.
    layers = b = Combiner.combine(
        NodeOps.combine(
            NodeOps.combine(
                LayerBuilder.create()
                    .startGroup()
                    .add(this.shade(0, 0.4F))
                    .endGroup()
                    .startGroup()
                    .add(this.particleLayer((byte) 2, (short) 1875, 1, 14, 0.0F, 0.859375F, this.resourceEntry))
                    .add(shift(1, 1, 1440.0F, 320.0F))
                    .add(this.particleLayer((byte) 2, (short) 1376, 1, 14, 1833.3334F, 0.0F, this.resourceEntry))
                    .add(this.particleLayer((byte) 2, (short) 1678, 2, 14, 166.66667F, 0.625F, this.resourceEntry))
                    .withFilter(this.iconFilter(631))
                    .add(this.sparkle(631, 0, 9, 8, 0.5F))
                    .add(this.sparkle(631, 1, 9, 8, 0.5F))
                    .add(this.sparkle(631, 2, 9, 8, 0.5F)),
                this.sparkle(631, 3, 9, 8, 0.5F))
                .add(this.particleLayer((byte) 2, (short) 1358, 2, 14, 0.0F, 0.9375F, this.resourceEntry))
                .add(this.particleLayer((byte) 2, (short) 1358, 1, 14, 333.33334F, 0.703125F, this.resourceEntry))
                .add(this.particleLayer((byte) 2, (short) 1358, 2, 14, 666.6667F, 0.46875F, this.resourceEntry))
                .add(this.gradientLayer(14, 0.75F, 0.0F, 0.75F, Config.toGdxColor(21460))),
                this.sparkle(631, 4, 9, 8, 0.5F))
                .add(this.fade(0.4F)),
            this.gradientLayer(14, 0.75F, 0.75F, 0.0F, Config.toGdxColor(21460)));

    layers.setTarget(GameLoadTask.DEFAULT_TARGET);
    GameLoadTask.setRoot(this.layers);

    return this;
  }
}
