/*
 * Builds one layered visual effect and stores the finished builder in chain. The layers are a
 * smoke group, then three sparks and five frames of sprite 409 mixed by AudioMixUtil.mixWithGain
 * at 0.24 with a shake and a timer, then a fade with a second timer. The chain is attached under
 * GameLoadTask.root and registered before build returns this.
 */
package app.game;

public final class CaveLevel2 extends Effect {
   public CaveLevel2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // The fifth sprite frame is passed to mixWithGain separately rather than added. The shake,
      // the timers and the fade are added to the builder that call returns.
      chain = built = AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(this.smoke(1, 0.4F)).endGroup().group().add(this.spark((byte)2, (short)1720, 1, 16, 416.66666F, 0.9921875F, sheet)).add(this.spark((byte)2, (short)1488, 2, 16, 416.66666F, 0.9921875F, sheet)).add(this.spark((byte)2, (short)1720, 0, 16, 416.66666F, 0.9921875F, sheet)).setSource(this.lookup(409)).add(this.sprite(409, 0, 11, 8, 0.5F)).add(this.sprite(409, 1, 11, 8, 0.5F)).add(this.sprite(409, 2, 11, 8, 0.5F)).add(this.sprite(409, 3, 11, 8, 0.5F)), this.sprite(409, 4, 11, 8, 0.5F), 0.24F).add(this.shake(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).add(this.timer(16, 1)).endGroup().endGroup().endGroup().group().add(this.fade(0.4F)).add(this.timer(16, 0)).endGroup().group().endGroup();
      built.attach(GameLoadTask.root);
      GameLoadTask.register(this.chain);
      return this;
   }
}
