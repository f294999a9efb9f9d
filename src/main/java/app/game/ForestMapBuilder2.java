/*
 * Builds one effect's layer sequence as a LayerBuilder chain of grouped steps, hands it to
 * GameLoadTask under GameLoadTask.root and returns itself.
 */
package app.game;

public final class ForestMapBuilder2 extends Effect {
   public ForestMapBuilder2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // The chain through frame 6 of set 1001 is passed to AudioMixUtil.mixWithGain together with
      // frame 7 and 0.6F, and building continues on the builder it returns. The eight frames
      // follow loadFrames(1001). The last group runs blink and a fadeLayer, then setMode(16, 0)
      // after a 0.2F delay.
      LayerBuilder builder = AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().add(enterLayer(1, 0.4F)).endGroup().beginGroup().add(fadeLayer(4, 0, 0.0F, 0.8125F, 0.1F)).addAction(cue(39)).addAction(toggle(2, true)).add(pulse(4, 0, -1, 3.84F)).addAction(loadFrames(1001)).add(sprite((byte)2, (short)1455, 1, 16, 0.0F, 0.9375F, context)).add(frame(1001, 0, 11, 11, 0.5F)).add(frame(1001, 1, 11, 11, 0.5F)).add(frame(1001, 2, 11, 11, 0.5F)).add(frame(1001, 3, 11, 11, 0.5F)).add(frame(1001, 4, 11, 11, 0.5F)).add(frame(1001, 5, 11, 11, 0.5F)).add(frame(1001, 6, 11, 11, 0.5F)), frame(1001, 7, 11, 11, 0.5F), 0.6F).add(oscillate(16, 2, 1, 0.0F, 0.032F, 0.0F, -0.30004883F)).endGroup().endGroup().beginGroup().add(blink(16, 4)).add(fadeLayer(4, 0, 0.8125F, 0.0F, 0.025F)).delay(0.2F).add(setMode(16, 0)).endGroup();
      this.layers = built = builder;
      builder.setParent(GameLoadTask.root);
      GameLoadTask.enqueue(this.layers);
      return this;
   }
}
