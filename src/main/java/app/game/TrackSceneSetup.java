/*
 * Builds and registers a timeline effect aimed at target. A pause sits in its own leading block,
 * followed by two opening sound cues and eight repeats of sound 1475. Then come frames of sprite
 * 618 and a toggle on with a shake, followed by a delay and a toggle off.
 */
package app.game;

public final class TrackSceneSetup extends Effect {
   public TrackSceneSetup(Context4 unit) {
      super(unit);
   }
   @Override
   public final Effect build(){
      // Cue gains are 960/1024 = 0.9375, 720/1024 ≈ 0.703 and 920/1024 ≈ 0.898. The 1475 cues
      // start every 83.33 from 1000 to 1583.33, and their second argument alternates between 1 and
      // 2.
      LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(pause(1, .4f)).end().begin()
      .add(cue((byte)2, (short)1476, 1, 16, 0, (float) 960 /1024, target))
      .add(cue((byte)2, (short)1455, 2, 16, 0, (float) 720 /1024, target))
      .add(cue((byte)2, (short)1475, 1, 16, 1000, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 2, 16, 1083 + (float) 1 / 3, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 1, 16, 1166 + (float) 2 / 3, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 2, 16, 1250, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 1, 16, 1333 + (float) 1 / 3, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 2, 16, 1416 + (float) 2 / 3, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 1, 16, 1500, (float) 920 /1024, target))
      .add(cue((byte)2, (short)1475, 2, 16, 1583 + (float) 1 / 3, (float) 920 /1024, target))
      .use(sprite(618))
      .add(spriteFrame(618, 0, 11, 8, .5f))
      .add(spriteFrame(618, 1, 11, 8, .5f)), spriteFrame(618, 2, 11, 8, .5f), 1.2f)
      .add(toggle(16, 1)), shake(16, 2, 7, .016f, .032f, 0.19995117f, -0.19995117f))
      .add(delay(.4f))
      .add(toggle(16, 0))
      .end().begin().end();
      // timeline is assigned before registering, and build returns this so calls can be chained.
      timeline = builder;
      builder.setLayer(GameLoadTask.defaultLayer);
      GameLoadTask.register(timeline);
      return this;
   }
}
