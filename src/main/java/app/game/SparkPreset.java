/*
 * Builds an effect that locks input on layer 18 and fades in. It plays cues 1425, 1376, 1424 and
 * 1420, the last three at offset 500, with two move steps and frames 0 to 3 of sheet 585, and
 * switches layer 16 on under a shake. It closes by switching layer 16 off, finishing over 0.4 and
 * releasing the lock.
 */
package app.game;

public final class SparkPreset extends Effect {
  public SparkPreset(Context4 battleUnit) {
    super(battleUnit);
  }

  @Override
  public final Effect build() {
    graph = NodeOps.combine(LayerBuilder.create()
              .beginGroup()
              .attach(lockInput(18, true))
              .add(fade(1, 0.4f))
              .endGroup()
              .beginGroup()
              .add(
                  cue((byte) 2, (short) 1425, 1, 16, 0.0f, 0.9375f, unit))
              .add(
                  cue((byte) 2, (short) 1376, 1, 16, 500.0f, 0.0f, unit))
              .add(move(1, 0, 0.0f, 480.0f))
              .add(move(1, 1, 320.0f, 160.0f))
              .add(
                  cue((byte) 2, (short) 1424, 1, 16, 500.0f, 0.9375f, unit))
              .add(
                  cue((byte) 2, (short) 1420, 2, 16, 500.0f, 0.859375f, unit))
              .attach(sheet(585))
              .add(frame(585, 0, 11, 8, 0.5f))
              .add(frame(585, 1, 11, 8, 0.5f))
              .add(frame(585, 2, 11, 8, 0.5f))
              .add(frame(585, 3, 11, 8, 0.5f))
              .add(toggleLayer(16, 1)),
          shake(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
      .add(toggleLayer(16, 0))
      .add(finish(0.4f))
      .attach(lockInput(18, false))
      .endGroup()
      .beginGroup()
      .endGroup();
    // Attached to the shared timeline, then scheduled.
    graph
      .attachTo(GameLoadTask.timeline);
    GameLoadTask.schedule(graph);
    return this;
  }
}
