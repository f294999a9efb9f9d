/*
 * Shows texture 146 at 0.6 scale, then an emitter and ring 0 of that texture, followed by a scaled
 * empty group and a plain empty group. The chain is attached to the default renderer and
 * registered with the director.
 */
package app.game;

public final class ShockwaveEffect extends Effect {
  public ShockwaveEffect(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    (this.chain = LayerBuilder.create()
      .begin()
      .with(this.texture(146))
      .scaled(0.6f)
      .end()
      .begin()
      .then(
        this.emitter(
          (byte) 2, (short) 1547, 1, 14, 416.66666f, 254.0f / 256.0f, this.target
        )
      )
      .then(this.ring(146, 0, 9, 8, 0.4f))
      .end()
      .begin()
      .scaled(0.6f)
      .end()
      .begin()
      .end())
      .attach(this.director.defaultRenderer);
    this.director.register(this.chain);
    return this;
  }

  @Override
  public final boolean isLockedOut(boolean repeat) {
    return false;
  }
}
