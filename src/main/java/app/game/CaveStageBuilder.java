/*
 * Builds a stage's layer tree in one chained call, keeps it in the inherited layers field, binds
 * it under GameLoadTask's scene root and registers it there, then returns itself.
 */
package app.game;

public final class CaveStageBuilder extends Effect
{
  public CaveStageBuilder(Context4 ps)
  {
    super(ps);
  }

  @Override
  public final Effect build()
  {
    // Wrappers apply innermost first. The group using 14 places sprite 1731 and three 1551 sprites
    // whose fifth argument steps by 200 (166.67, 366.67, 566.67); the group using 16, after the
    // 0.2 weighted split, repeats the pattern from 0 (0, 200, 400).
    final LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create()
            .begin()
            .add(sprite((byte)2, (short)1731, 1, 14, 166.66667F, 0.546875F, anchor))
            .add(sprite((byte)2, (short)1551, 2, 14, 166.66667F, 0.390625F, anchor))
            .add(sprite((byte)2, (short)1551, 2, 14, 366.66666F, 0.390625F, anchor))
            .add(sprite((byte)2, (short)1551, 2, 14, 566.6667F, 0.390625F, anchor))
            .add(switchPhase(0, 0.4F))
            .add(overlay(14, 1))
            .end()
            .begin(),
            wobble(14, 2, 2, 0.0F, 0.24F, -0.100097656F, 0.100097656F))
          .add(overlay(14, 0))
          .split()
          .weight(0.2F)
          .begin()
          .add(switchPhase(1, 0.4F))
          .add(overlay(16, 1))
          .end().end().end().begin(),
          wobble(16, 2, 2, 0.0F, 0.16F, -0.100097656F, 0.100097656F), 0.08F)
        .add(sprite((byte)2, (short)1731, 1, 16, 0.0F, 0.546875F, anchor))
        .add(sprite((byte)2, (short)1551, 2, 16, 0.0F, 0.390625F, anchor))
        .add(sprite((byte)2, (short)1551, 2, 16, 200.0F, 0.390625F, anchor)),
        sprite((byte)2, (short)1551, 2, 16, 400.0F, 0.390625F, anchor))
      .add(overlay(16, 0)).add(fade(0.4F)).end().begin().end();
    layers = builder;
    builder.bind(GameLoadTask.sceneRoot);
    // register receives the field assigned above, so that assignment must stay first.
    GameLoadTask.register(layers);
    return this;
  }
}
