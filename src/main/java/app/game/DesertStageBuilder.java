/*
 * Builds a stage's layer tree in one chained call, stores it in the inherited layers field, binds
 * it under GameLoadTask's scene root and registers it, then returns itself.
 */
package app.game;

public final class DesertStageBuilder extends Effect
{
  public DesertStageBuilder(Context4 ps)
  {
    super(ps);
  }

  @Override
  public final Effect build()
  {
    // Wrappers apply innermost first. The second sprite pair sits 1083.33 past the first (0 to
    // 1083.33, 1000 to 2083.33) and its shifts start 1040 past (0 to 1040, 640 to 1680); clouds
    // share background 478, with 4 and 2 using 9, 3 and 1 using 11 with 0.75, and 0 using 11 with
    // 0.5.
    final LayerBuilder builder = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create()
                         .begin()
                         .add(switchPhase(0, 0.4F))
                         .attach(background(478))
                         .add(sprite((byte)2, (short)1445, 1, 14, 0.0F, 0.8984375F, anchor))
                         .add(sprite((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, anchor))
                         .add(shift(1, 0, 0.0F, 800.0F))
                         .add(shift(1, 1, 640.0F, 320.0F))
                         .add(sprite((byte)2, (short)1445, 1, 16, 1083.3334F, 0.8984375F, anchor))
                         .add(sprite((byte)2, (short)1376, 1, 16, 2083.3333F, 0.0F, anchor))
                         .add(shift(1, 0, 1040.0F, 800.0F))
                         .add(shift(1, 1, 1680.0F, 320.0F))
                         .add(sprite((byte)2, (short)1471, 2, 16, 1666.6666F, 0.8984375F, anchor))
                         .add(cloud(478, 4, 9, 8, 0.5F)),
                         cloud(478, 2, 9, 8, 0.5F))
                       .add(switchPhase(1, 0.4F))
                       .add(cloud(478, 3, 11, 8, 0.75F)),
                       cloud(478, 1, 11, 8, 0.75F), 0.4F),
                       cloud(478, 0, 11, 8, 0.5F), 1.0F)
                     .add(overlay(16, 1)),
                     wobble(16, 2, 4, 0.0F, 0.032F, 0.30004883F, -0.30004883F))
                   .add(fade(0.4F)).add(overlay(16, 0)).end().begin().end();
    layers = builder;
    builder.bind(GameLoadTask.sceneRoot);
    // register receives the field assigned above, so the assignment must come first.
    GameLoadTask.register(layers);
    return this;
  }
}
