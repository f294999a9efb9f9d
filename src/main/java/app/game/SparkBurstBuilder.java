/*
 * Builds a short effect of two bursts, four sparks under trigger 459, a tint and a shake, then
 * stores the chain and hands it to GameLoadTask.
 */
package app.game;

public final class SparkBurstBuilder extends Effect {
   public SparkBurstBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder chain = AudioMixUtil.mixWithGain(
         LayerBuilder.create()
            .beginGroup()
            .add(this.burst((byte)2, (short)1422, 1, 16, 333.33334F, 0.9375F, this.resource))
            .add(this.burst((byte)2, (short)1420, 2, 16, 333.33334F, 0.859375F, this.resource))
            .attach(this.trigger(459)),
         this.spark(459, 1, 11, 8, 0.5F),
         0.2F
      );
      // Spark 1 is mixed in above with gain 0.2, and sparks 0, 2 and 3 are simply added.
      chain = chain.add(this.spark(459, 0, 11, 8, 0.5F))
         .add(this.spark(459, 2, 11, 8, 0.5F))
         .add(this.spark(459, 3, 11, 8, 0.5F))
         .add(this.tint(16, 1));
      chain = NodeOps.combine(chain, this.shake(16, 2, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F));
      // Turns the tint off again, closes the group and appends an empty one.
      chain = chain.add(this.tint(16, 0)).endGroup().beginGroup().endGroup();
      this.chain = chain;
      chain.setTarget(GameLoadTask.defaultProfile);
      GameLoadTask.applyChain(this.chain);
      return this;
   }
}
