/*
 * Builds a scripted multi-stage scene and starts it on the host. One LayerBuilder chain holds
 * fade, tint, sprite, move, particle and layer steps. Stages are separated by join and
 * delay(0.6F). The chain is stored in intRegion, attached under the host root and played, all in a
 * single build call that returns the effect itself.
 */
package app.game;

/**
 * host, resourceEntry and intRegion are not declared here; build uses them through Effect.
 */
public final class EffectSceneBuilder extends Effect {
  /**
   * The constructor only passes the context up, and nothing plays until build runs.
   */
  public EffectSceneBuilder(Context4 context) {
    super(context);
  }

  /**
   * Each tint pairs a 0.0F to 0.5F step with a 0.5F to 0.0F step on the same layer and color, so
   * the tint rises and falls back. Layer 16 does this around the first join, and layer 14 around
   * the second and in the closing stage. layerStep(16, 1) in the first stage is matched by
   * layerStep(16, 0) in the second. fadeStep(1, 0.4F) at the start is matched by fadeStep(0, 0.4F)
   * before the second join. The first stage places sprites and moves for indices 1 and 2. The
   * second stage does so for index 1 only, on layer 14.
   */
  @Override
  public final Effect build() {
    // The chain is built inside out. The innermost builder runs first, and each MathUtils.blendAll
    // merges the chain built so far with the tint step passed as its second argument. Each join()
    // and delay(0.6F) closes one group of steps before the next stage opens.
    LayerBuilder chain =
        MathUtils.blendAll(
                MathUtils.blendAll(
                        LayerBuilder.create()
                            .nextStage()
                            .add(fadeStep(1, 0.4F))
                            .endStage()
                            .nextStage()
                            .attach(effectById(678))
                            .add(tintStep(16, 0.25F, 0.0F, 0.5F, Config.toGdxColor(32767)))
                            .add(
                                spriteStep(
                                    (byte) 2,
                                    (short) 1450,
                                    1,
                                    16,
                                    0.0F,
                                    0.9921875F,
                                    this.resourceEntry))
                            .add(moveStep(1, 0, 0.0F, 480.0F))
                            .add(moveStep(1, 1, 400.0F, 160.0F))
                            .add(
                                spriteStep(
                                    (byte) 2,
                                    (short) 1376,
                                    1,
                                    16,
                                    666.6667F,
                                    0.0F,
                                    this.resourceEntry))
                            .add(
                                spriteStep(
                                    (byte) 2,
                                    (short) 1450,
                                    2,
                                    16,
                                    483.33334F,
                                    0.3125F,
                                    this.resourceEntry))
                            .add(moveStep(2, 0, 464.0F, 480.0F))
                            .add(moveStep(2, 1, 896.0F, 320.0F))
                            .add(
                                spriteStep(
                                    (byte) 2,
                                    (short) 1376,
                                    2,
                                    16,
                                    1166.6666F,
                                    0.0F,
                                    this.resourceEntry))
                            .add(particleStep(678, 1, 11, 8, 0.25F))
                            .add(layerStep(16, 1))
                            .join()
                            .delay(0.6F)
                            .nextStage(),
                        tintStep(16, 0.25F, 0.5F, 0.0F, Config.toGdxColor(32767)))
                    .add(
                        spriteStep(
                            (byte) 2,
                            (short) 1450,
                            1,
                            14,
                            333.33334F,
                            0.9921875F,
                            this.resourceEntry))
                    .add(moveStep(1, 0, 320.0F, 1920.0F))
                    .add(moveStep(1, 1, 320.0F, 1920.0F))
                    .add(
                        spriteStep(
                            (byte) 2,
                            (short) 1376,
                            1,
                            14,
                            2000.0F,
                            0.9921875F,
                            this.resourceEntry))
                    .add(layerStep(16, 0))
                    .add(particleStep(678, 0, 9, 8, 0.25F))
                    .add(fadeStep(0, 0.4F))
                    .join()
                    .delay(0.6F)
                    .nextStage(),
                tintStep(14, 0.25F, 0.0F, 0.5F, Config.toGdxColor(32767)))
            .add(tintStep(14, 0.25F, 0.5F, 0.0F, Config.toGdxColor(32767)))
            .add(waitStep(0.4F))
            .endStage()
            .nextStage()
            .endStage();
    // The play call below receives this same field, so the instance that is played is the one
    // attached to the root.
    this.intRegion = chain;
    // The chain is attached under the host root first and then played.
    chain.attachTo(this.host.root);
    this.host.play(this.intRegion);
    // build returns this, not the chain, because its return type is Effect.
    return this;
  }
}
