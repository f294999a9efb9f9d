/*
 * Holds two alternative node trees. build() and second() each assemble one with LayerBuilder,
 * store it in effects, attach it under GameLoadTask.root, register it and return this. Whichever
 * method ran last owns the effects field, because neither one reads the earlier tree.
 */
package app.game;

public final class StageBuilder extends Effect {
   public StageBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // NodeOps.combine takes the open builder chain plus one extra gradient node, and the mark,
      // stripe and wash calls that follow are chained on its result.
      this.effects = NodeOps.combine(LayerBuilder.create().open().add(this.fade(0, 0.4F)).close().open().add(this.spriteLayer((byte)2, (short)1489, 1, 14, 0.0F, 0.9921875F, this.sheet)).add(this.spriteLayer((byte)2, (short)1497, 1, 14, 1000.0F, 0.46875F, this.sheet)).add(this.spriteLayer((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.sheet)).add(this.spriteLayer((byte)2, (short)1538, 2, 14, 1166.6666F, 0.9375F, this.sheet)).add(this.gradient(1, 0, 960.0F, 640.0F)), this.gradient(1, 1, 1440.0F, 320.0F)).with(this.mark(180)).add(this.stripe(180, 0, 9, 8, 0.5F)).add(this.stripe(180, 4, 9, 8, 0.5F)).add(this.stripe(180, 1, 9, 8, 0.5F)).add(this.stripe(180, 2, 9, 8, 0.5F)).add(this.stripe(180, 3, 9, 8, 0.5F)).add(this.wash(14, 3)).close().open().add(this.blur(0.8F)).close().open().close();
      this.effects.attachTo(GameLoadTask.root);
      GameLoadTask.register(this.effects);
      return this;
   }

   @Override
   public final Effect second() {
      // Two weighted groups, 0.32 and 0.84. shade(14, true) in the second group is undone by
      // shade(14, false) in the final open group, and ColorBlend and Combiner each merge one extra
      // node into the chain.
      this.effects = Combiner.combine(ColorBlend.blend(LayerBuilder.create().open().group().weight(0.32F).open().add(this.spriteLayer((byte)2, (short)1497, 1, 16, 0.0F, 0.859375F, this.sheet)).add(this.gradient(1, 0, 0.0F, 480.0F)).add(this.spriteLayer((byte)2, (short)1420, 1, 16, 666.6667F, 0.8984375F, this.sheet)).with(this.mark(181)).add(this.stripe(181, 0, 11, 8, 0.5F)).add(this.stripe(181, 1, 11, 8, 0.5F)), this.stripe(181, 2, 11, 8, 0.5F), 0.58F).add(this.fade(1, 0.3F)).close().close().group().weight(0.84F).open().add(this.spread(16, 2, 1, 0.0F, 0.064F, 0.60009766F, -0.60009766F)).add(this.burst(14, 1, 0, 0.0F, 0.016F, 0.0F, 2.0F)).with(this.shade(14, true)).close().close().close().open().add(this.blur(0.4F)).add(this.wash(14, 4)).with(this.shade(14, false)), this.burst(14, 5, 0, 0.0F, 0.192F, 0.0F, 0.0F));
      this.effects.attachTo(GameLoadTask.root);
      GameLoadTask.register(this.effects);
      return this;
   }
}
