/*
 * Builds one layered node tree with LayerBuilder, where each open() starts a nested group and each
 * close() ends it. It wraps parts of that chain with AudioMixUtil.mixWithGain and two
 * ColorBlend.blend calls. The finished tree goes into the inherited effects field, is attached
 * under GameLoadTask.root and is registered there, so it lives in shared loader state as well as
 * on this object.
 */
package app.game;

/**
 * Effect whose rebuild assembles a layered animation tree for a Context4.
 */
public final class ActionLevelBuilder extends Effect {
   /**
    * Passes the Context4 to the Effect constructor unchanged; no tree exists until build() is
    * called.
    */
   public ActionLevelBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Read the expression inside out: the innermost LayerBuilder chain is the first argument to
      // mixWithGain, whose result feeds the inner blend and then the outer one, each adding its
      // own extra node and factor. shade(14, true), shade(16, true), marker(0, false) and
      // marker(1, false) are set partway through and reversed later in the same chain by their
      // mirror calls.
      this.effects = ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open().add(this.fade(0, 0.4F)).with(this.hold(0)).with(this.marker(2, true)).close().open().add(this.spriteLayer((byte)2, (short)1497, 1, 14, 0.0F, 0.9375F, this.sheet)).add(this.spriteLayer((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.sheet)).add(this.gradient(1, 0, 0.0F, 960.0F)).add(this.spriteLayer((byte)2, (short)1475, 1, 14, 1333.3334F, 0.9375F, this.sheet)).add(this.spriteLayer((byte)2, (short)1418, 2, 14, 1083.3334F, 0.859375F, this.sheet)).add(this.spriteLayer((byte)2, (short)1376, 2, 14, 3000.0F, 0.0F, this.sheet)).add(this.gradient(3, 1, 2240.0F, 640.0F)).with(this.mark(317)).add(this.stripe(317, 5, 9, 8, 0.5F)).add(this.stripe(317, 1, 9, 8, 0.5F)).add(this.stripe(317, 2, 9, 8, 0.5F)).add(this.stripe(317, 3, 9, 8, 0.5F)).add(this.stripe(317, 6, 9, 8, 0.5F)).add(this.stripe(317, 0, 9, 8, 0.5F)).add(this.stripe(317, 4, 9, 8, 0.5F)).with(this.mark(524)).add(this.stripe(524, 2, 9, 8, 0.5F)).add(this.stripe(524, 3, 9, 8, 0.5F)).add(this.stripe(524, 4, 9, 8, 0.5F)).add(this.stripe(524, 0, 9, 8, 0.5F)).add(this.stripe(524, 1, 9, 8, 0.5F)).add(this.spriteLayer((byte)2, (short)1497, 3, 14, 666.6667F, 0.78125F, this.sheet)).add(this.gradient(1, 0, 0.0F, 1280.0F)).add(this.spriteLayer((byte)2, (short)1458, 4, 14, 1166.6666F, 0.8984375F, this.sheet)).add(this.spriteLayer((byte)2, (short)1458, 5, 14, 1500.0F, 0.8984375F, this.sheet)).add(this.spriteLayer((byte)2, (short)1683, 3, 14, 2166.6667F, 0.8984375F, this.sheet)), this.spriteLayer((byte)2, (short)1682, 4, 14, 2166.6667F, 0.8984375F, this.sheet), 1.4F), this.ramp(2, 32767, 0.0F, 0.8125F, 0.075F), 1.48F).with(this.shade(14, true)).with(this.shade(16, true)).with(this.marker(0, false)).with(this.marker(1, false)).add(this.glow(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(31))).add(this.pulse(16, 1)), this.spread(14, 2, 1, 0.032F, 0.16F, 0.30004883F, -0.30004883F), 2.88F).with(this.marker(0, true)).with(this.marker(1, true)).add(this.ramp(2, 32767, 0.8125F, 0.0F, 0.1F)).with(this.shade(14, false)).with(this.shade(16, false)).close().close().close().open().add(this.glow(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(31))).add(this.blur(0.4F)).add(this.pulse(16, 0)).close().open().close();
      this.effects.attachTo(GameLoadTask.root);
      GameLoadTask.register(this.effects);
      return this;
   }
}
