/*
 * Builds a unit's animation as a LayerBuilder sequence, stores it in timeline, starts it on
 * GameLoadTask.manager, registers it and returns itself.
 */
package app.game;

public final class ResultTimelineScene extends Effect {
  public ResultTimelineScene( Context4 unit ) {
    super( unit );
  }

  @Override
  public Effect build() {
    // Ten timed effects of 1513 run at offsets 83.33 through 833.33 and eight of 1420 at 883.33
    // through 1466.67, each 83.33 apart, so the second run begins 50 after the first ends. Sprite
    // 501 is attached and a sprite fade is mixed in at gain 0.8. Two frame sequences, a scale
    // shake and a switch of layer 16 to 1 follow. A later parallel block switches layer 16 back to
    // 0, and an empty parallel block is appended last.
    LayerBuilder sequence = AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel()
        .push(timedEffect((byte)2, (short)1513, 1, 14, 83.333336F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 166.66667F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 250.0F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 333.33334F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 416.66666F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 500.0F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 583.3333F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 666.6667F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 750.0F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1513, 1, 14, 833.3333F, (0.8984375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 883.3333F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 966.6667F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1050.0F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1133.3334F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1216.6666F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1300.0F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1383.3334F, (0.9375F), effectOwner))
        .push(timedEffect((byte)2, (short)1420, 2, 16, 1466.6666F, (0.9375F), effectOwner)).withSprite(loadSprite(501)),
        spriteFade(501, 0, 9, 11, (0.5F), (0.0F)), 0.8F)
        .push(spriteFrames(501, 1, 11, 8, (0.5F)))
        .push(spriteFrames(501, 2, 11, 8, (0.5F)))
        .push(shakeScale(16, 2, 6, (0.016F), (0.032F), (0.5F), (0.0F)))
        .push(layerSwitch(16, 1)).end().end().end().beginParallel().push(layerSwitch(16, 0))
        .end().beginParallel().end();
    timeline = sequence;
    sequence.start(GameLoadTask.manager);
    GameLoadTask.register(timeline);
    return this;
  }
}
