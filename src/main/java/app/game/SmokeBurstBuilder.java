/*
 * Builds a smoke-and-burst effect as one group. It fades in with ramps, applies masks, a tint and
 * eight bursts, adds sparks under trigger 285, and mixes in smoke and glow. It then reverses the
 * ramps, masks and tint and fades out. The finished chain is stored, targeted and handed to
 * GameLoadTask like the other effect builders.
 */
package app.game;

public final class SmokeBurstBuilder extends Effect {
   public SmokeBurstBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // A ramp on layer 2 from 0 to 1 is joined to the scatter, and the matching ramp on layer 3
      // falls from 1 to 0. The end of the chain swaps these.
      LayerBuilder chain = NodeOps.combine(
         LayerBuilder.create().beginGroup().add(this.scatter(0, 0.4F)), this.ramp(2, 0, 0.0F, 1.0F, 0.05F)
      );
      // Masks 1 and 0 are set false and mask 2 true. The closing section restores the opposite
      // values, so the two sets of mask calls must stay paired.
      chain = AudioMixUtil.mixWithGain(
         chain.add(this.ramp(3, 0, 1.0F, 0.0F, 0.025F))
            .attach(this.timer(14))
            .add(this.pulse(2, 0, 8, 0.016F))
            .attach(this.mask(1, false))
            .attach(this.mask(0, false))
            .attach(this.mask(2, true))
            .add(this.tint(14, 1))
            .add(this.burst((byte)2, (short)1475, 2, 14, 166.66667F, 0.78125F, this.resource))
            .add(this.burst((byte)2, (short)1475, 1, 14, 333.33334F, 0.703125F, this.resource))
            .add(this.burst((byte)2, (short)1475, 2, 14, 500.0F, 0.7421875F, this.resource))
            .add(this.burst((byte)2, (short)1475, 1, 14, 666.6667F, 0.78125F, this.resource))
            .add(this.burst((byte)2, (short)1475, 2, 14, 833.3333F, 0.703125F, this.resource))
            .add(this.burst((byte)2, (short)1475, 1, 14, 1000.0F, 0.7421875F, this.resource))
            .add(this.burst((byte)2, (short)1475, 1, 14, 1166.6666F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1475, 2, 14, 1166.6666F, 0.9921875F, this.resource))
            .attach(this.trigger(285))
            .add(this.spark(285, 1, 9, 8, 0.5F))
            .add(this.spark(285, 2, 9, 8, 0.5F))
            .add(this.spark(285, 3, 9, 8, 0.5F))
            .add(this.glow(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(12))),
         this.smoke(14, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F),
         0.48F
      );
      // The glow here runs from 0.75 to 0.0, mirroring the earlier glow that runs from 0.0 to
      // 0.75, with the same colour.
      chain = NodeOps.combine(
         chain.add(this.smoke(16, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F)),
         this.glow(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(12))
      );
      // tint(14, 0) undoes the tint(14, 1) added earlier. The fade ends the group before the empty
      // trailing group is appended.
      chain = NodeOps.combine(chain, this.ramp(3, 0, 0.0F, 1.0F, 0.05F))
         .add(this.ramp(2, 0, 1.0F, 0.0F, 0.025F))
         .attach(this.mask(1, true))
         .attach(this.mask(0, true))
         .attach(this.mask(2, false))
         .add(this.tint(14, 0))
         .add(this.fade(0.4F))
         .endGroup()
         .beginGroup()
         .endGroup();
      this.chain = chain;
      chain.setTarget(GameLoadTask.defaultProfile);
      GameLoadTask.applyChain(this.chain);
      return this;
   }
}
