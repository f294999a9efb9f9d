/*
 * Builds the stage's effect in build() by chaining spot, tint, sparkle, sweep, layer and fade
 * steps. One branch is mixed at gain 0.2 and the result is blended with a second layer at weight
 * 0.8. The finished chain is stored in stageLayer, attached at GameLoadTask's priority and
 * registered with GameLoadTask. build returns this so calls can be chained.
 */
package app.game;

public final class TileStageBuilder extends Effect {

  public TileStageBuilder(final Context4 battle) {
    super(battle);
  }

  @Override
  public Effect build() {
    final LayerBuilder layer = ColorBlend.blend(
          AudioMixUtil.mixWithGain(
              LayerBuilder.create().endGroup(),
              makeLayer((byte) 2, (short) 0x58D, 1, 14, 166.66667F, 0.8984375F, palette),
              0.2F)
            .then(makeSweep(1, 0.4F))
            .invert()
            .invert()
            .beginSequence()
            .scale(0.4F)
            .endGroup()
            .withSource(sourceFor(184))
            .then(makeSpot(184, 0, 11, 8, 0.5F))
            .then(makeSpot(184, 1, 11, 8, 0.5F))
            .then(makeTint(16, 1))
            .then(makeSpot(184, 2, 11, 8, 0.5F))
            .then(makeSparkle(16, 2, 1, 0.032F, 0.064F, 0.19995117F, -0.19995117F))
            .then(makeLayer((byte) 2, (short) 0x5A3, 1, 16, 0.0F, 0.9375F, palette)),
          makeLayer((byte) 2, (short) 0x5A2, 2, 16, 116.666664F, 0.9375F, palette),
          0.8F)
        .then(makeTint(16, 0))
        .then(makeFade(0.4F))
        .invert().invert().invert()
        .endGroup()
        .invert();
    // Stores the layer before attaching and registering it, so the field holds the same object
    // that register receives.
    stageLayer = layer;
    layer.attach(GameLoadTask.priority);
    GameLoadTask.register(stageLayer);
    return this;
  }
}
