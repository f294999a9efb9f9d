/*
 * Builds one node tree from two weighted LayerBuilder groups, 0.6 and 1.2, merged through
 * NodeOps.combine, AudioMixUtil.mixWithGain and Combiner.combine, then attaches it under
 * GameLoadTask.root and registers it.
 */
package app.game;

public final class ProgressStage extends Effect {
   public ProgressStage(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The ramp(4, 0, 0.0F, 0.75F, ...) at the start is paired near the end with a ramp whose two
      // middle values are swapped.
      this.effects = Combiner.combine(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().open().weight(0.6F), this.ramp(4, 0, 0.0F, 0.75F, 0.075F)).with(this.mark(274)).add(this.stripeUnused(274, 1, 9, 11, 0.5F, 1440.0F)).add(this.spriteLayer((byte)2, (short)1843, 1, 14, 0.0F, 0.78125F, this.sheet)), this.spriteLayer((byte)2, (short)1848, 2, 14, 250.0F, 0.46875F, this.sheet), 0.6F).add(this.fade(1, 0.8F)).close().close().group().weight(1.2F).open().add(this.stripe(274, 0, 11, 8, 0.5F)).add(this.spriteLayer((byte)2, (short)1713, 1, 16, 666.6667F, 0.9921875F, this.sheet)).add(this.spriteLayer((byte)2, (short)1350, 1, 16, 2166.6667F, 0.0F, this.sheet)).add(this.gradient(1, 1, 1280.0F, 800.0F)).add(this.pulse(16, 1)).close().close().close().open().add(this.blur(0.4F)).add(this.pulse(16, 0)).add(this.ramp(4, 0, 0.75F, 0.0F, 0.075F)), this.spread(16, 2, 1, 0.032F, 0.032F, 0.100097656F, -0.100097656F));
      this.effects.attachTo(GameLoadTask.root);
      GameLoadTask.register(this.effects);
      return this;
   }
}
