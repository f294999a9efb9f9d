/*
 * Builds layered scene graphs for a stage effect and publishes them through GameLoadTask. build
 * assembles the larger tree and resets the context's turnCounter to 0. second rebuilds a smaller
 * tree only while that counter is not above zero, setting it to 1, and on later calls only
 * increments it. Both methods end by storing the tree as root, pointing it at
 * GameLoadTask.outputTarget and registering it.
 */
package app.game;

public final class TitleStage extends Effect {
   public TitleStage(Context4 context) {
      super(context);
   }

   /**
    * After build the counter is 0, so the first call here builds and sets it to 1, and the next
    * call returns with 2 without building. The counter is a byte, so one increment past 127 wraps
    * it to -128, which is not above zero, and the call after that rebuilds.
    */
   @Override
   public final Effect second() {
      Context4 context;
      byte counter;
      if ((counter = (context = this.context).turnCounter) > 0) {
         ++context.turnCounter;
         return this;
      } else {
         // The tree holds a gradient group, then a group of two sprites, two ramps and a colour
         // map under palette 511. That group is mixed with one tile layer using 0.2F and blended
         // with a second tile layer, followed by a tint and an empty group.
         LayerBuilder layers = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
                  LayerBuilder.create()
                     .group()
                     .add(this.gradient(0, 0.4F))
                     .end()
                     .group()
                     .add(
                        this.sprite(
                           (byte)2,
                           (short)1407,
                           2,
                           14,
                           500.0F,
                           0.9375F,
                           this.context
                        )
                     )
                     .add(
                        this.sprite(
                           (byte)2,
                           (short)1376,
                           2,
                           14,
                           1333.3334F,
                           0.0F,
                           this.context
                        )
                     )
                     .add(this.ramp(2, 0, 0.0F, 1120.0F))
                     .add(this.ramp(2, 1, 800.0F, 480.0F))
                     .add(this.colorMap(14, 3))
                     .apply(this.palette(511)),
                  this.tiles(511, 0, 9, 8, 0.5F),
                  0.2F
               ),
               this.tiles(511, 1, 9, 8, 0.5F)
            )
            .add(this.tint(0.4F))
            .end()
            .group()
            .end();
         // root is assigned before registering, so GameLoadTask receives the tree just built,
         // already wired to the current output target.
         UpdatableList output = GameLoadTask.outputTarget;
         this.root = layers;
         layers.setOutput(output);
         GameLoadTask.register(this.root);
         this.context.turnCounter = 1;
         return this;
      }
   }

   /**
    * Unlike second, this rebuilds on every call and never checks turnCounter.
    */
   @Override
   public final Effect build() {
      // Tile layers here use two palette arguments, 512 and 285. The first three sprites take
      // this.context, while the eight sprite entries for 1475 take tileAction; the last two of
      // those share their float arguments and differ only in the third argument.
      LayerBuilder layers = AudioMixUtil.mixWithGain(
            AudioMixUtil.mixWithGain(
                  LayerBuilder.create()
                     .group()
                     .add(this.gradient(1, 0.4F))
                     .end()
                     .group()
                     .add(
                        this.sprite(
                           (byte)2,
                           (short)1407,
                           2,
                           16,
                           0.0F,
                           0.9375F,
                           this.context
                        )
                     )
                     .add(
                        this.sprite(
                           (byte)2,
                           (short)1376,
                           2,
                           16,
                           666.6667F,
                           0.0F,
                           this.context
                        )
                     )
                     .add(
                        this.sprite(
                           (byte)2,
                           (short)1705,
                           1,
                           16,
                           500.0F,
                           0.9375F,
                           this.context
                        )
                     )
                     .add(this.ramp(2, 0, 0.0F, 480.0F))
                     .apply(this.palette(512))
                     .apply(this.palette(285)),
                  this.tiles(512, 0, 11, 11, 0.25F),
                  0.4F
               )
               .add(this.scroll(16, 2, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
               .add(this.tiles(512, 1, 11, 11, 0.5F)),
            this.tiles(512, 2, 11, 11, 0.5F),
            0.2F
         )
         .add(
            this.sprite((byte)2, (short)1475, 2, 16, 166.66667F, 0.78125F, this.tileAction)
         )
         .add(
            this.sprite((byte)2, (short)1475, 1, 16, 333.33334F, 0.703125F, this.tileAction)
         )
         .add(
            this.sprite((byte)2, (short)1475, 2, 16, 500.0F, 0.7421875F, this.tileAction)
         )
         .add(
            this.sprite((byte)2, (short)1475, 1, 16, 666.6667F, 0.78125F, this.tileAction)
         )
         .add(
            this.sprite((byte)2, (short)1475, 2, 16, 833.3333F, 0.703125F, this.tileAction)
         )
         .add(
            this.sprite((byte)2, (short)1475, 1, 16, 1000.0F, 0.7421875F, this.tileAction)
         )
         .add(
            this.sprite(
               (byte)2,
               (short)1475,
               1,
               16,
               1166.6666F,
               0.9921875F,
               this.tileAction
            )
         )
         .add(
            this.sprite(
               (byte)2,
               (short)1475,
               2,
               16,
               1166.6666F,
               0.9921875F,
               this.tileAction
            )
         )
         .add(this.tiles(285, 1, 11, 11, 0.5F))
         .add(this.tiles(285, 2, 11, 11, 0.5F))
         .add(this.tiles(285, 3, 11, 11, 0.5F))
         .end()
         .add(this.tint(0.4F))
         .end()
         .end()
         .end()
         .end()
         .group()
         .add(this.colorMap(14, 4))
         .end()
         .group()
         .end();
      UpdatableList output = GameLoadTask.outputTarget;
      this.root = layers;
      layers.setOutput(output);
      GameLoadTask.register(this.root);
      // Resetting to 0 makes the next second call rebuild instead of only counting.
      this.context.turnCounter = 0;
      return this;
   }
}
