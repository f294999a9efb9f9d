/*
 * Builds and schedules a timed effect for the given unit. A first group fades in and locks input
 * on layer 18. Sprite sheet 669 then plays its frames with four cues at offsets 0, 583.33, 833.33
 * and 1166.67 while layer 16 flashes and is switched on. A sequence then waits 1.6 seconds, runs
 * the flash in reverse, switches layer 16 off, releases the input lock and finishes over 0.4.
 */
package app.game;

public final class BurstPreset extends Effect {
  public BurstPreset(Context4 battleUnit) {
    super(battleUnit);
  }

  @Override
  public final Effect build() {
    graph = MathUtils.blendAll(
        ColorBlend.blend(
          ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(
          LayerBuilder.create()
              .beginGroup()
              .add(fade(0, 0.4f))
              .attach(lockInput(18, true))
              .endGroup()
              .beginGroup()
              .attach(sheet(669))
                  , frame(669, 2, 9, 11, 0.5f), 0.2f)
              .add(fade(1, 0.4f))
              .add(cue(
                        (byte) 2, (short) 1857, 1, 14, 0.0f, 0.9921875f, unit))
              .add(cue(
                        (byte) 2, (short) 1718, 1, 14, 583.3333f, 0.9921875f, unit))
              .add(cue(
                        (byte) 2, (short) 1718, 2, 16, 833.3333f, 0.9921875f, unit)),
              cue((byte) 2, (short) 1718, 1, 16, 1166.6666f, 0.9921875f, unit), 0.4f), frame(669, 0, 11, 8, 0.5f), 1.2f),
              frame(669, 1, 11, 8, 0.5f), 1.4f).add(frame(669, 1, 11, 8, 0.5f))
        .add(flash(16, 0.75f, 0.0f, 0.5f, Config.toGdxColor(31)))
      .add(toggleLayer(16, 1))
      .endGroup()
          .endGroup()
          .beginSequence()
          .delay(1.6f)
          .beginGroup(), frame(669, 1, 11, 8, 0.5f))
      .add(flash(16, 0.75f, 0.5f, 0.0f, Config.toGdxColor(31)))
      .add(toggleLayer(16, 0))
      .attach(lockInput(18, false))
      .add(finish(0.4f))
      .endGroup()
      .beginGroup()
      .endGroup();
    // The finished graph joins the shared timeline before it is scheduled, and build returns this.
    graph
      .attachTo(GameLoadTask.timeline);
    GameLoadTask.schedule(graph);
    return this;
  }
}
