package app.game;

public final class MeadowLevel extends Effect {
   public MeadowLevel(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // The two particles calls differ only in their third and fourth arguments, which are
      // swapped: 0.0, 0.75, then 0.75, 0.0.
      chain = built = NodeOps.combine(MathUtils.blendAll(LayerBuilder.create().group().add(this.particles(4, 32767, 0.0F, 0.75F, 0.075F)).add(this.smoke(0, 0.4F)).add(this.spark((byte)2, (short)1483, 1, 14, 0.0F, 0.9375F, sheet)).add(this.delay(1, 0, 0.0F, 480.0F)).add(this.spark((byte)2, (short)1509, 2, 14, 750.0F, 0.78125F, sheet)).setSource(this.lookup(454)).add(this.sprite(454, 0, 9, 8, 0.5F)), this.sprite(454, 1, 9, 8, 0.5F)).add(this.fade(0.4F)), this.particles(4, 32767, 0.75F, 0.0F, 0.075F));
      built.attach(GameLoadTask.root);
      GameLoadTask.register(this.chain);
      return this;
   }
}
