/*
 * Builds a spinning sparkle sequence and registers it for playback.
 */
package app.game;

public final class SparkleEffect extends Effect {
  public SparkleEffect(Context4 unit) {
    super(unit);
  }

  /**
   * Spin 18 is switched on at the start and off near the end, around a sweep and three emitters.
   * Another emitter is combined alongside those three. Rings 0 and 1 of texture 727 follow the
   * emitters, and ring 2 is mixed in at gain 0.2. A scatter step is then blended in. Wipes on
   * layers 1 and 0 and a 0.4 fade close the main group, and an empty group follows. The chain is
   * attached to the default renderer and registered before returning itself.
   */
  @Override
  public final Effect build() {
    (this.chain = MathUtils.blendAll(
      AudioMixUtil.mixWithGain(
        NodeOps.combine(
          LayerBuilder.create()
            .begin()
            .with(this.spin(18, true))
            .then(this.sweep(1, 0.3f))
            .then(this.emitter((byte) 2, (short) 1945, 1, 16, 1000.0f / 3.0f, 254.0f / 256.0f, this.target))
            .then(this.emitter((byte) 2, (short) 1376, 1, 16, 5000.0f / 5.0f, 0.0f, this.target))
            .then(this.emitter((byte) 2, (short) 1652, 2, 16, 2000.0f / 3.0f, 254.0f / 256.0f, this.target)),
          this.emitter((byte) 2, (short) 1652, 1, 16, 5000.0f / 5.0f, 254.0f / 256.0f, this.target)
        )
          .with(this.texture(727))
          .then(this.ring(727, 0, 11, 8, 0.5f))
          .then(this.ring(727, 1, 11, 8, 0.5f)),
        this.ring(727, 2, 11, 8, 0.5f),
        0.2f
      )
        .then(this.wipe(16, 1)),
      this.scatter(16, 2, 6, 0.0f, 0.048f, 0.30004883f, -0.30004883f))
      .then(this.wipe(16, 0))
      .then(this.fade(0.4f))
      .with(this.spin(18, false))
      .end()
      .begin()
      .end())
      .attach(this.director.defaultRenderer);
    this.director.register(this.chain);
    return this;
  }
}
