/*
 * Builds a fade-in paired with a tween from 0 to 0.8125. Cues 1473 and 1505 play at offsets 0 and
 * 666.67 over frames 0 to 2 of sheet 337. A sequence then waits 0.4, runs the same tween back from
 * 0.8125 to 0 and finishes over 0.4.
 */
package app.game;

public final class SmokePreset extends Effect {
  public SmokePreset(Context4 battleUnit) {
    super(battleUnit);
  }

  @Override
  public final Effect build() {
    graph = AudioMixUtil.mixWithGain(
          NodeOps.combine(LayerBuilder.create()
              .beginGroup()
              .add(fade(1, 0.4f))
              , tween(4, 0, 0.0f, 0.8125f, 0.025f))
              .add(
                  cue((byte) 2, (short) 1473, 1, 16, 0.0f, 0.9375f, unit))
              .add(
                  cue((byte) 2, (short) 1505, 2, 16, 666.6667f, 0.9375f, unit))
              .attach(sheet(337))
              .add(frame(337, 1, 11, 8, 0.5f)),
          frame(337, 0, 11, 8, 0.5f),  0.04f)
      .add(frame(337, 2, 11, 8, 0.5f))
      .endGroup()
      .endGroup()
      .endGroup()
      .beginGroup()
      .beginSequence()
      .delay(0.4f)
      .beginGroup()
      .add(tween(4, 0, 0.8125f, 0.0f, 0.025f))
      .add(finish(0.4f))
      .endGroup()
      .endGroup()
      .endGroup()
          .beginGroup()
          .endGroup();
    // The graph joins the shared timeline and is then scheduled.
    graph
      .attachTo(GameLoadTask.timeline);
    GameLoadTask.schedule(graph);
    return this;
  }
}
