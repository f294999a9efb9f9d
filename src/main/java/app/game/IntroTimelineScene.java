/*
 * Builds an animation for a unit. build assembles a LayerBuilder sequence, stores it in timeline,
 * starts it on the shared GameLoadTask manager, registers it and returns itself.
 */
package app.game;

public final class IntroTimelineScene extends Effect {
  public IntroTimelineScene( Context4 unit ) {
    super( unit );
  }

  @Override
  public Effect build() {
    // The stages run in order. First comes a 0.4 wait. Next, sprite 649 frames play, layer 16
    // switches to 1, and four timed effects run, the fourth mixed in at gain 0.6. A color fade
    // rises to 0.5 and back, and all of this is combined with a shake offset. Finally, a 0.4 pause
    // passes and layer 16 switches back to 0.
    LayerBuilder sequence = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel()
        .push(waitStep(1, (0.4F))).end().beginParallel().withSprite(loadSprite(649))
            .push(spriteFrames(649, 0, 11, 8, (0.75F)))
            .push(spriteFrames(649, 1, 11, 8, (0.75F)))
            .push(layerSwitch(16, 1))
            .push(timedEffect((byte)2, (short)1718, 2, 16, (0.0F), (0.8984375F), effectOwner))
            .push(timedEffect((byte)2, (short)1718, 1, 16, (333.33334F), (0.234375F), effectOwner))
            .push(timedEffect((byte)2, (short)1452, 2, 16, (666.6667F), (0.9375F), effectOwner)),
        timedEffect((byte)2, (short)1452, 1, 16, (833.3333F), (0.3125F), effectOwner), 0.6F)
        .push(colorFade(16, (3.25F), 0.0F, (0.5F), Config.toGdxColor(0x1E)))
        .push(colorFade(16, (3.25F), 0.5F, (0.0F), Config.toGdxColor(0x1E))),
        shakeOffset(16, 2, 6, (0.032F), (0.016F), 0.020019531F, -0.020019531F))
        .push(pauseStep(0.4F)).push(layerSwitch(16, 0)).end().beginParallel()
        .end();
    timeline = sequence;
    sequence.start(GameLoadTask.manager);
    GameLoadTask.register(timeline);
    return this;
  }
}
