/*
 * Builds one effect sequence: a 0.6 fade step in its own group, then animations, layer moves,
 * three frames of sprite 368 and a tint in and out. The whole chain is scaled by 0.6, then stored
 * in sequence, bound to the shared load-task scene and scheduled. build returns the effect itself.
 */
package app.game;

public final class LevelStageThree extends Effect {
   public LevelStageThree(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder foundation = LayerBuilder.create();
      LayerBuilder foundationRoot = foundation.beginGroup();
      LayerBuilder foundationBell = foundationRoot.then(fadeStep(0, 0.6F));
      LayerBuilder foundationScoped = foundationBell.endGroup();
      LayerBuilder noise = foundationScoped.beginGroup();
      LayerBuilder left0 = noise.then(playAnimation((byte)2, (short)1417, 1, 14, 0.0F, 0.9375F, target));
      LayerBuilder left1 = left0.then(playAnimation((byte)2, (short)1376, 1, 14, 1500.0F, 0.0F, target));
      // Layers 1 and 2 each move from 0 to 1440, each after the animation that precedes it.
      LayerBuilder left2 = left1.then(moveLayer(1, 0, 0.0F, 1440.0F));
      LayerBuilder left3 = left2.then(playAnimation((byte)2, (short)1483, 2, 14, 0.0F, 0.9921875F, target));
      LayerBuilder left4 = left3.then(moveLayer(2, 0, 0.0F, 1440.0F));
      LayerBuilder left5 = left4.then(playAnimation((byte)2, (short)1358, 1, 14, 1583.3334F, 0.9375F, target));
      LayerBuilder left6 = left5.then(playAnimation((byte)2, (short)1471, 2, 14, 1583.3334F, 0.46875F, target));
      // Sprite 368 is loaded before its frames 0, 1 and 2 are used below.
      LayerBuilder left7 = left6.with(loadSprite(368));
      LayerBuilder right0 = left7.then(spriteFrame(368, 0, 11, 9, 0.4F));
      LayerBuilder right1 = right0.then(spriteFrame(368, 1, 9, 8, 0.4F));
      // The last frame is mixed in with a gain of 0.8 instead of being chained with then.
      LayerBuilder right = AudioMixUtil.mixWithGain(right1, spriteFrame(368, 2, 9, 8, 0.4F), 0.8F);
      // The tint on layer 14 goes from 0 to 0.75 here and back from 0.75 to 0 on the next line,
      // with the same colour value both times.
      LayerBuilder wash0 = tint(14, 0.25F, 0.0F, 0.75F, Config.toGdxColor(32767));
      LayerBuilder wash = NodeOps.combine(right, wash0).then(tint(14, 0.25F, 0.75F, 0.0F, Config.toGdxColor(32767)));
      // The scale applies to the chain built so far, before the groups are closed.
      LayerBuilder track = wash.scale(0.6F);
      track = track.endGroup();
      track = track.beginGroup();
      this.sequence = track.endGroup();
      this.sequence.bindTo(GameLoadTask.scene);
      GameLoadTask.schedule(this.sequence);
      return this;
   }
}
