/*
 * Builds a timed effect for the unit. Cue 1421 plays with a fade and an input lock on layer 18.
 * After 0.16 seconds come cues 1424 and 1475, frames 0 to 3 of sheet 198, and layer 16 switched on
 * under a shake. It ends by releasing the lock, finishing over 0.4 and switching layer 16 off.
 */
package app.game;

public final class GlowPreset extends Effect {
  public GlowPreset(Context4 battleUnit) {
    super(battleUnit);
  }

  @Override
  public final Effect build() {
    graph = MathUtils.blendAll(
        AudioMixUtil.mixWithGain(
          LayerBuilder.create()
              .beginGroup()
                  , cue((byte) 2, (short) 1421, 1, 14, 0.0f, 0.9375f, unit), 0.08f)
              .add(fade(1, 0.25f))
              .attach(lockInput(18, true))
              .endGroup()
              .endGroup()
              .beginSequence()
              .delay(0.16f)
              .beginGroup()
              .add(
                  cue((byte) 2, (short) 1424, 1, 16, 0.0f, 0.9375f, unit))
              .add(
                  cue((byte) 2, (short) 1475, 2, 16, 0.0f, 0.9375f, unit))
              .attach(sheet(198))
              .add(frame(198, 0, 11, 8, 0.5f))
              .add(frame(198, 1, 11, 8, 0.5f))
              .add(frame(198, 2, 11, 8, 0.5f))
              .add(frame(198, 3, 11, 8, 0.5f))
              .add(toggleLayer(16, 1)),
          shake(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
      .attach(lockInput(18, false))
          .add(finish(0.4f))
          .add(toggleLayer(16, 0))
          .endGroup()
      .beginGroup()
      .endGroup();
    // The graph is placed on the shared timeline and then scheduled.
    graph
      .attachTo(GameLoadTask.timeline);
    GameLoadTask.schedule(graph);
    return this;
  }
}
