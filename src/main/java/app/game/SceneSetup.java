/*
 * Builds and registers a timeline effect aimed at target. It plays three sound cues, then a pause
 * and a toggle on. Next come frames of sprite 695 mixed and blended with a shake, followed by a
 * toggle off and a delay. build returns this, so calls can be chained.
 */
package app.game;

public final class SceneSetup extends Effect {
   public SceneSetup(Context4 unit) {
      super(unit);
   }
   @Override
   public final Effect build(){
      // Every cue uses gain 1016/1024 ≈ 0.992, and their start arguments are 0, 416.67 and 666.67.
      LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().begin()
            .add(cue((byte)2, (short)1414, 1, 16, 0               , (float)1016/1024, target))
            .add(cue((byte)2, (short)1432, 2, 16,  416 + (float) 2 / 3, (float)1016/1024, target)), cue((byte)2, (short)1548, 1, 16, 666 + (float) 2 / 3, (float)1016/1024, target))
            .add(pause(1, .4f))
            .add(toggle(16, 1))
            .use(sprite(695))
            .add(spriteFrame(695, 2, 11, 8, .5f))
            .add(spriteFrame(695, 1, 11, 8, .5f))
            .add(spriteFrame(695, 4, 11, 8, .5f)), spriteFrame(695, 0, 11, 8, .5f), .6f), shake(16, 2, 1, 0, 0.096f, -0.30004883f, 0.30004883f))
            .add(toggle(16, 0))
            .add(delay(.4f))
            .end().begin().end();
      timeline = builder;
      builder.setLayer(GameLoadTask.defaultLayer);
      GameLoadTask.register(timeline);
      return this;
   }
}
