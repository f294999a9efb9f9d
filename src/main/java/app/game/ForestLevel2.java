/*
 * Builds a visual effect and stores it in chain. It has a smoke group, then two sparks and frames
 * 0, 2 and 1 of sprite 537, blended by MathUtils.blendAll with frame 3 and followed by a fade. The
 * chain is attached under GameLoadTask.root and registered.
 */
package app.game;

public final class ForestLevel2 extends Effect {
   public ForestLevel2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder built;
      chain = built = MathUtils.blendAll(LayerBuilder.create().group().add(this.smoke(0, 0.4F)).endGroup().group().add(this.spark((byte)2, (short)1515, 1, 14, 0.0F, 0.9375F, sheet)).add(this.spark((byte)2, (short)1461, 2, 14, 750.0F, 0.9375F, sheet)).setSource(this.lookup(537)).add(this.sprite(537, 0, 9, 8, 0.5F)).add(this.sprite(537, 2, 9, 8, 0.5F)).add(this.sprite(537, 1, 9, 8, 0.5F)), this.sprite(537, 3, 9, 8, 0.5F)).add(this.fade(0.4F)).endGroup().group().endGroup();
      built.attach(GameLoadTask.root);
      GameLoadTask.register(this.chain);
      return this;
   }
}
