/*
 * Builds a fixed visual effect by chaining bursts, sweeps, sparks, a tint and a shake into one
 * group of layers, then stores the chain and hands it to GameLoadTask. build() is the only method;
 * it needs the resource field set by the Effect superclass, because every burst receives it. The
 * chain is grown step by step through AudioMixUtil.mixWithGain and NodeOps.combine, and each
 * call's result becomes the input to the next.
 */
package app.game;

public final class BloomPresetBuilder extends Effect {
   public BloomPresetBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The nine bursts with id 1420 are spaced 83.3333 apart, from 1250 to 1916.6666. All the
      // sparks here use trigger 707, so they belong to the trigger attached just before them.
      LayerBuilder chain = AudioMixUtil.mixWithGain(
         LayerBuilder.create().beginGroup()
            .add(this.burst((byte)2, (short)1448, 1, 16, 83.333336F, 0.546875F, this.resource))
            .add(this.burst((byte)2, (short)1448, 1, 16, 416.66666F, 0.625F, this.resource))
            .add(this.burst((byte)2, (short)1537, 1, 16, 900.0F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1678, 2, 16, 1266.6666F, 0.390625F, this.resource))
            .add(this.burst((byte)2, (short)1376, 2, 16, 2250.0F, 0.0F, this.resource))
            .add(this.sweep(2, 1, 2080.0F, 320.0F))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1250.0F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1333.3334F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1416.6666F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1500.0F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1583.3334F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1666.6666F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1750.0F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1833.3334F, 0.9921875F, this.resource))
            .add(this.burst((byte)2, (short)1420, 1, 16, 1916.6666F, 0.9921875F, this.resource))
            .add(this.sweep(1, 1, 2080.0F, 320.0F))
            .attach(this.trigger(707))
            .add(this.spark(707, 1, 11, 8, 0.3250122F))
            .add(this.spark(707, 2, 11, 8, 0.3250122F))
            .add(this.spark(707, 3, 11, 8, 0.3250122F))
            .add(this.spark(707, 4, 11, 8, 0.3250122F))
            .add(this.spark(707, 5, 11, 8, 0.3250122F))
            .add(this.spark(707, 6, 11, 8, 0.3250122F))
            .add(this.spark(707, 7, 11, 8, 0.3250122F))
            .add(this.spark(707, 8, 11, 8, 0.3250122F))
            .add(this.spark(707, 10, 11, 8, 0.4500122F)),
         this.spark(707, 0, 11, 8, 0.4500122F),
         1.2F
      );
      // tint(16, 1) is added here and tint(16, 0) closes the sequence at the end. Eight spark-9
      // nodes follow. The first seven are mixed with gains that rise by 0.06 from 1.26 to 1.62,
      // and the last is joined without a gain.
      chain = AudioMixUtil.mixWithGain(chain.add(this.tint(16, 1)), this.spark(707, 9, 11, 8, 0.4249878F), 1.26F);
      chain = AudioMixUtil.mixWithGain(
         chain.add(this.shake(16, 2, 12, 0.0F, 0.032F, 0.100097656F, -0.100097656F)), this.spark(707, 9, 11, 8, 0.4249878F), 1.32F
      );
      chain = AudioMixUtil.mixWithGain(chain, this.spark(707, 9, 11, 8, 0.4249878F), 1.38F);
      chain = AudioMixUtil.mixWithGain(chain, this.spark(707, 9, 11, 8, 0.4249878F), 1.44F);
      chain = AudioMixUtil.mixWithGain(chain, this.spark(707, 9, 11, 8, 0.4249878F), 1.5F);
      chain = AudioMixUtil.mixWithGain(chain, this.spark(707, 9, 11, 8, 0.4249878F), 1.56F);
      chain = AudioMixUtil.mixWithGain(chain, this.spark(707, 9, 11, 8, 0.4249878F), 1.62F);
      chain = NodeOps.combine(chain, this.spark(707, 9, 11, 8, 0.4249878F));
      // endGroup closes the group opened by beginGroup at the start, and an empty group is
      // appended after it.
      chain = chain.add(this.tint(16, 0)).endGroup().beginGroup().endGroup();
      // The chain goes into the field before setTarget and applyChain run, so applyChain reads the
      // same object that was just targeted.
      this.chain = chain;
      chain.setTarget(GameLoadTask.defaultProfile);
      GameLoadTask.applyChain(this.chain);
      return this;
   }
}
