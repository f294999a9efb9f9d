/*
 * Plays three emitters in sequence alongside the effect looked up under "spawn_fireworks",
 * attached to the default renderer and registered with the director.
 */
package app.game;

public final class FireworksEffect extends Effect {
  public FireworksEffect(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    (this.chain = LayerBuilder.create()
      .begin()
      .then(this.emitter((byte) 2, (short) 1816, 1, 14, 0.0f, 1.0f, this.target))
      .then(this.emitter((byte) 2, (short) 1475, 1, 14, 500.0f, 1.0f, this.target))
      .then(
        this.emitter(
          (byte) 2,
          (short) 1825,
          1,
          14,
          800.0f,
          64.0f / 256.0f,
          this.target
        )
      )
      .with(this.lookup("spawn_fireworks"))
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
