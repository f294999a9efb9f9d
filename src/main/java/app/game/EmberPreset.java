/*
 * Builds a short effect on layer 14 from a 0.6 base template. It switches the layer on, loads
 * sheet 197 and plays cue 1804 at offsets 166.67 and 800. A frame and a shake follow, then layer
 * 14 is switched off and a 0.6 delay group is added.
 */
package app.game;

public final class EmberPreset extends Effect {
  public EmberPreset(Context4 target) {
    super(target);
  }

  @Override
  public final Effect build() {
    graph = MathUtils.blendAll(
      ColorBlend.blend(
        AudioMixUtil.mixWithGain(
          TrackTemplates.baseTemplate(0.6f)
              .add(toggleLayer(14, 1))
              .attach(sheet(197))
              .add(
                  cue((byte) 2, (short) 1804, 1, 14, 166.66667f, 0.78125f, unit))
              .add(
                  cue((byte) 2, (short) 1804, 1, 14, 800.0f, 0.9921875f, unit)),
          frame(197, 0, 9, 8, 0.4f), 0.12f),
        shake(14, 2, 5, 0.0f, 0.128f, -0.19995117f, 0.30004883f), 0.72f),
      frame(197, 0, 9, 8, 0.4f)
    )
    .add(toggleLayer(14, 0))
        .endGroup()
        .beginGroup()
        .delay(0.6f)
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
