/*
 * Builds the two timelines of a themed effect through third and build. Each method composes sprite
 * frames, sounds, moves and layer changes with the builder chain. It then attaches the timeline
 * under GameLoadTask.root, schedules it and returns this for chaining.
 */
package app.game;

public final class ThemeEffect extends Effect {
  public ThemeEffect(Context4 owner) {
    super(owner);
  }

  @Override
  public final Effect third() {
    // The chain starts from baseTemplate(0.6) and a move mixed with gain. It then adds sounds, two
    // place steps, a layer mode and sprite 456 frames, and forks twice with weight 0.76. The
    // second fork adds a fade, a moving frame and a run of sounds with falling final values. The
    // result is mixed with another sound and combined with sprite 180's five frames, a final move,
    // a 0.4 pause and layer 16 toggled to 0.
    this.timeline = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F),
        move(14, 1, 0, 0.0F, 0.384F, 0.39990234F, 0.39990234F), 0.16F)
        .add(sound((byte) 2, (short) 1455, 1, 14, 0.0F, 0.9921875F, soundSource)).add(place(1, 0, 16.0F, 800.0F))
        .add(place(1, 1, 480.0F, 320.0F)).add(sound((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, soundSource))
        .add(sound((byte) 2, (short) 1466, 2, 16, 500.0F, 0.9921875F, soundSource)).add(layerMode(14, 3)).group(spriteById(456))
        .add(frame(456, 0, 9, 8, 0.4F)).add(frame(456, 2, 9, 8, 0.4F)).add(frame(456, 3, 9, 8, 0.4F)).end().end().fork()
        .weight(0.76F).begin().end().end().fork().weight(0.76F).begin().group(spriteById(456)).add(fade(1, 0.3F))
        .add(movingFrame(456, 1, 9, 11, 0.5F, 192.0F)).add(sound((byte) 2, (short) 1454, 1, 16, 0.0F, 0.9921875F, soundSource))
        .add(sound((byte) 2, (short) 1454, 1, 16, 200.0F, 0.546875F, soundSource))
        .add(sound((byte) 2, (short) 1454, 1, 16, 400.0F, 0.234375F, soundSource))
        .add(sound((byte) 2, (short) 1454, 1, 16, 600.0F, 0.15625F, soundSource))
        .add(sound((byte) 2, (short) 1499, 1, 16, 700.0F, 0.9921875F, soundSource))
        .add(sound((byte) 2, (short) 1376, 1, 16, 1250.0F, 0.0F, soundSource)).add(place(1, 0, 672.0F, 320.0F)),
        sound((byte) 2, (short) 1478, 2, 16, 916.6667F, 0.9921875F, soundSource), 0.96F).add(layerMode(16, 3)).group(spriteById(180))
        .add(frame(180, 0, 11, 8, 0.5F)).add(frame(180, 1, 11, 8, 0.5F)).add(frame(180, 2, 11, 8, 0.5F))
        .add(frame(180, 3, 11, 8, 0.5F)), frame(180, 4, 11, 8, 0.5F)).add(move(14, 1, 0, 0.0F, 0.384F, 1.0F, 1.0F))
        .add(pause(0.4F)).add(toggleLayer(16, 0)).end().begin().end();
    this.timeline.attach(GameLoadTask.root);
    GameLoadTask.schedule(this.timeline);
    return this;
  }

  @Override
  public final Effect build() {
    // Adds a fade and two sounds, mixes frames 0 to 2 of sprite 181 with gain 0.4, and adds a move
    // and layer mode 4 on layers 16 and 14. It ends with a segment holding a 0.4 pause.
    this.timeline = AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fade(1, 0.4F))
        .add(sound((byte) 2, (short) 1459, 1, 16, 0.0F, 0.9921875F, soundSource))
        .add(sound((byte) 2, (short) 1420, 2, 16, 533.3333F, 0.9921875F, soundSource)).group(spriteById(181))
        .add(frame(181, 0, 11, 8, 0.5F)).add(frame(181, 1, 11, 8, 0.5F)), frame(181, 2, 11, 8, 0.5F), 0.4F)
        .add(move(16, 2, 4, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).add(layerMode(16, 4)).add(layerMode(14, 4)).end()
        .end().end().begin().add(pause(0.4F)).end().begin().end();
    this.timeline.attach(GameLoadTask.root);
    GameLoadTask.schedule(this.timeline);
    return this;
  }
}
