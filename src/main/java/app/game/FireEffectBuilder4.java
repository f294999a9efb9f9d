/*
 * Builds a fire effect on sheet 549 from a base template of 0.6, layering rotating sprites, a
 * fade, a move, sprites, sound cues, toggles, a shake and a delay. The resulting layer is stored
 * as root, attached to the shared scene and registered.
 */
package app.game;

public final class FireEffectBuilder4 extends Effect {

  public FireEffectBuilder4(Context4 unit) {
    super(unit);
  }

  @Override
  public final Effect build() {
    // mixWithGain, two blend calls and blendAll each add the same rotating sprite 0. The first
    // three use factors 0.02, 0.04 and 0.08, doubling at each step.
    LayerBuilder layer = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).add(soundCue((byte) 2, (short) 1459, 1, 16, 0.0F, 0.546875f, emitter)).withSheet(sheet(549)), rotatingSprite(549, 0, 9, 11, 0.5f, 360.0F), 0.0200f), rotatingSprite(549, 0, 9, 11, 0.5f, 360.0F), 0.04F), rotatingSprite(549, 0, 9, 11, 0.5f, 360.0F), 0.08F).add(fade(1, 0.4F)), rotatingSprite(549, 0, 9, 11, 0.5f, 360.0F)).add(soundCue((byte) 2, (short) 1468, 1, 16, 0.0F, 0.9375F, emitter)).add(soundCue((byte) 2, (short) 1469, 2, 16, 50.0F, 0.9375F, emitter)).add(move(1, 1, 0.0F, 480.0F)).add(sprite(549, 2, 11, 8, 0.5F)).add(sprite(549, 1, 11, 8, 0.5F)).add(toggle(16, 1)), shake(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F)).add(toggle(16, 0)).add(delay(0.4F)).end().begin().end();
    root = layer;
    layer.attach(GameLoadTask.scene);
    GameLoadTask.register(root);
    return this;
  }
}
