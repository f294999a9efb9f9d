/*
 * Assembles a layered effect on sheet 656 by chaining sprites, rotating sprites, fades, toggles,
 * shakes and sound cues onto one LayerBuilder. The finished layer becomes the root, is attached to
 * the shared scene and is registered.
 */
package app.game;

public final class CloudEffectBuilder extends Effect {

  public CloudEffectBuilder(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    // Each blend or mix call wraps the chain built so far together with one extra sprite or sound
    // cue, using the trailing factor (0.4, 1.8, 2.2). The second 1522 cue differs from the first
    // in its 500.0 and 0.78125 arguments.
    LayerBuilder layer = ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fade(0, 0.4F)).end().begin().withSheet(sheet(656)).add(sprite(656, 2, 9, 8, 1.0F)), sprite(656, 5, 9, 8, 1.0F), 0.4F).add(sprite(656, 1, 9, 8, 0.75F)).add(toggle(16, 1)).add(shake(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).add(soundCue((byte) 2, (short) 1522, 1, 14, 0.0F, 0.9921875F, emitter)), soundCue((byte) 2, (short) 1427, 1, 14, 1166.6666F, 0.9921875F, emitter), 1.8F).add(rotatingSprite(656, 0, 9, 11, 0.5f, 360.0F)).add(rotatingSprite(656, 3, 9, 11, 0.5f, 360.0F)).add(fade(1, 0.4F)), sprite(656, 4, 11, 8, 0.5F), 2.2f).add(shake(16, 2, 16, 0.0F, 0.048F, 0.100097656F, -0.100097656F)).add(soundCue((byte) 2, (short) 1849, 2, 16, 0.0F, 0.9921875F, emitter)).add(soundCue((byte) 2, (short) 1522, 1, 16, 500.0F, 0.78125F, emitter)).add(toggle(16, 0)).end().end().end().begin().add(delay(0.4F)).end().begin().end();
    root = layer;
    // build returns this instead of a new effect, so the caller keeps the same object whose root
    // was just attached and registered.
    layer.attach(GameLoadTask.scene);
    GameLoadTask.register(root);
    return this;
  }
}
