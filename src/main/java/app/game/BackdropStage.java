/*
 * Builds a fixed visual effect chain from two layered effect groups tinted with the gold color,
 * attaches it to GameLoadTask's root scene and makes it the active scene. build() does all of this
 * in one call and returns this Effect.
 */
package app.game;

/**
 * Builds the backdrop effect chain and makes it the current GameLoadTask scene.
 */
public final class BackdropStage extends Effect {
   /**
    * Passed through Config.toGdxColor on every use, so each glow in the chain gets the same
    * converted color.
    */
   private static final int gold = 6150;

   public BackdropStage(Context4 battle) {
      super(battle);
   }

   @Override
   public final Effect build() {
      // A first group on channel 14 is mixed with smoke at gain 0.4. A second group on channel 16
      // is blended with a shade at 1.4, and blendAll then adds a closing glow. Each glow fades 0
      // to 0.75 on the way in and 0.75 to 0 on the way out, and tints 16 and 14 are set back to 0
      // before the monster icon.
      this.chain = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().startLayer().add(alpha(0, 0.4F)).add(tint(14, 1)).add(bloom((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, easing)).add(bloom((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, easing)).add(emitter(1, 0, 0.0F, 800.0F)).add(emitter(1, 1, 640.0F, 320.0F)).withTexture(textureSource(428)).add(shade(428, 0, 9, 8, 0.0F)).add(glow(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(gold))), smoke(14, 2, 1, 0.016F, 0.192F, 0.0F, 0.8000488F), 0.4F).add(glow(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(gold))).add(alpha(1, 0.8F)).endGroup().endGroup().flatten().scale(1.0F).startLayer().add(tint(16, 1)).add(glow(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(gold))).add(bloom((byte)2, (short)1497, 2, 16, 0.0F, 0.8984375F, easing)).add(bloom((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, easing)).add(emitter(2, 0, 0.0F, 800.0F)).add(emitter(2, 1, 640.0F, 320.0F)), shade(428, 1, 11, 8, 0.0F), 1.4F), glow(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(gold))).add(tint(16, 0)).add(tint(14, 0)).add(monsterIcon(0.4F)).endGroup().startLayer().endGroup();
      // The chain is attached to the root scene before GameLoadTask switches to it.
      this.chain.setRoot(GameLoadTask.rootScene);
      GameLoadTask.setScene(this.chain);
      // Returns the stage itself rather than the chain, which stays reachable through this.chain.
      return this;
   }
}
