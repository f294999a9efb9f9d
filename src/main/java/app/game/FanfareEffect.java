/*
 * Builds a layered visual sequence for a unit and hands it to the director for playback. build
 * nests several layer chains through combine, mix and blend helpers. It attaches the result to the
 * director's default renderer, then registers it. The caller must run build before the effect does
 * anything.
 */
package app.game;

public final class FanfareEffect extends Effect {
  public FanfareEffect(Context4 unit) {
    super(unit);
  }

  /**
   * The chain opens with corner 2 on and a ramp from 0.0 to 0.9375, then a pulse, emitters, novas
   * and a sweep. It closes with the same ramp call with its third and fourth arguments swapped,
   * running 0.9375 back to 0.0. Rings 4 and 3 of texture 571 are mixed in with gains of 1.2 and
   * 1.4. The shaded, wiped and faded middle is normalised and scaled by 1.64 before the scatter
   * and spread steps. Corners 1 and 0 are switched off early and back on near the end, while
   * corner 2 is switched off only in the last group.
   */
  @Override
  public final Effect build() {
    (this.chain = Combiner.combine(
      MathUtils.blendAll(
        ColorBlend.blend(
          AudioMixUtil.mixWithGain(
            NodeOps.combine(
              LayerBuilder.create()
                .begin()
                .with(this.tint(7))
                .with(this.corner(2, true)),
              this.ramp(4, 0, 0.0f, 0.9375f, 0.075f)
            )
              .then(this.pulse(4, -22, 0, 2.4f))
              .with(this.corner(1, false))
              .with(this.corner(0, false))
              .then(this.ramp(4, 0, 0.9375f, 0.0f, 0.075f))
              .then(
                this.emitter(
                  (byte) 2,
                  (short) 1418,
                  3,
                  14,
                  0.0f,
                  240.0f / 256.0f,
                  this.target
                )
              )
              .then(
                this.emitter(
                  (byte) 2,
                  (short) 1376,
                  3,
                  14,
                  4000.0f / 3.0f,
                  0.0f,
                  this.target
                )
              )
              .then(this.nova(3, 0, 0.0f, 1280.0f))
              .then(this.nova(3, 1, 960.0f, 320.0f))
              .then(this.sweep(0, 0.4f))
              .then(
                this.emitter(
                  (byte) 2,
                  (short) 1785,
                  1,
                  14,
                  4000.0f / 3.0f,
                  200.0f / 256.0f,
                  this.target
                )
              )
              .then(
                this.emitter(
                  (byte) 2,
                  (short) 1686,
                  2,
                  16,
                  5000.0f / 3.0f,
                  254.0f / 256.0f,
                  this.target
                )
              )
              .then(this.nova(1, 1, 1280.0f, 480.0f))
              .with(this.texture(571))
              .then(this.ring(571, 0, 9, 8, 0.5f)),
            this.ring(571, 4, 9, 8, 0.5f),
            1.2f
          ),
          this.ring(571, 3, 9, 8, 0.5f),
          1.4f
        )
          .then(this.shade(571, 1, 9, 11, 0.5f, 0.0f))
          .then(this.shade(571, 2, 9, 11, 0.5f, 0.0f))
          .then(this.wipe(16, 1))
          .then(this.fade(0.25f))
          .end()
          .end()
          .normalize()
          .scaled(1.64f)
          .begin()
          .then(this.scatter(16, 2, 1, 0.016f, 0.032f, -0.30004883f, 0.30004883f))
          .then(this.spread(16, 2, 4, 0.016f, 0.032f, 0.30004883f, 0.0f)),
        this.ramp(4, 0, 0.0f, 0.9375f, 0.075f)
      )
        .with(this.corner(1, true))
        .with(this.corner(0, true))
        .end().begin().with(this.corner(2, false)).then(this.wipe(16, 0)),
      this.ramp(4, 0, 0.9375f, 0.0f, 0.075f)))
      .attach(this.director.defaultRenderer);
    // Registration comes after attaching, so the director receives a chain that already has its
    // renderer.
    this.director.register(this.chain);
    // Returns itself so callers can chain on the built effect.
    return this;
  }
}
