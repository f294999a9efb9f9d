/*
 * Two-phase effect for one unit: build and second each compose a layer timeline, attach it to
 * GameLoadTask.stage and schedule it. build fades layer 2 in after a 0.6 pause, plays sounds and
 * animation 239 across views 1 and 2, and tints layer 14 up and down. It then fades layer 2 out
 * after another 0.6 pause. second plays animation 240 while toggle 0 is off, then after a 1.8
 * pause runs a tinted, oscillating burst on layer 16.
 */
package app.game;

public final class TitleScreen extends Effect {
   public TitleScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The six tint actions on layer 14 alternate between 0 to 0.8125 and 0.8125 back to 0, so
      // the tint rises and falls three times and ends at 0. The closing fade reverses the opening
      // one, going from 0.625 down to 0.
      LayerBuilder builder = MathUtils.blendAll(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().beginSequence().pause(0.6F), super.fadeAction(2, 0, 0.0F, 0.625F, 0.075F)).add(soundAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.soundContext)).add(soundAction((byte)2, (short)1480, 2, 14, 0.0F, 0.78125F, this.soundContext)).add(soundAction((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.soundContext)).add(soundAction((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.soundContext)).add(super.onViewAttached(1, 0, 0.0F, 1920.0F)).add(super.onViewAttached(2, 0, 0.0F, 1920.0F)).add(super.onViewAttached(1, 1, 1120.0F, 640.0F)).add(super.onViewAttached(2, 1, 1120.0F, 640.0F)).then(super.loadAnimation(239)), super.animationAction(239, 0, 9, 8, 0.4F), 0.6F), super.tintAction(14, 0.25F, 0.0F, 0.8125F, Config.toGdxColor(1023))), super.tintAction(14, 0.25F, 0.8125F, 0.0F, Config.toGdxColor(1023))), super.tintAction(14, 0.25F, 0.0F, 0.8125F, Config.toGdxColor(1023))), super.tintAction(14, 0.25F, 0.8125F, 0.0F, Config.toGdxColor(1023))), super.tintAction(14, 0.25F, 0.0F, 0.8125F, Config.toGdxColor(1023))).add(super.tintAction(14, 0.25F, 0.8125F, 0.0F, Config.toGdxColor(1023))).end().beginSequence().end().beginSequence().pause(0.6F), super.fadeAction(2, 0, 0.625F, 0.0F, 0.075F));
      this.layers = builder;
      builder.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }

   @Override
   public final Effect second() {
      // Toggle 0 is turned off before animation 240's tracks 2, 1 and 0 and turned back on after
      // them. In the parallel branch, the 1.8 pause delays tracks 3 to 5 and layer 16's flag,
      // which is cleared after the 0.4 delay while its tint goes from 0.75 back to 0.
      LayerBuilder builder = MathUtils.blendAll(MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().beginSequence().add(super.cameraAction(0, 0.4F)).then(super.toggleAction(0, false)).add(soundAction((byte)2, (short)1475, 1, 14, 166.66667F, 0.9375F, this.soundContext)).add(soundAction((byte)2, (short)1505, 2, 14, 166.66667F, 0.859375F, this.soundContext)).then(super.loadAnimation(240)).add(super.animationAction(240, 2, 9, 8, 0.5F)).add(super.animationAction(240, 1, 9, 8, 0.5F)), super.animationAction(240, 0, 9, 8, 0.5F), 1.2F).then(super.toggleAction(0, true)).add(super.cameraAction(1, 0.2F)).end().end().beginParallel().pause(1.8F).beginSequence().add(soundAction((byte)2, (short)1450, 2, 16, 0.0F, 0.8984375F, this.soundContext)).add(soundAction((byte)2, (short)1963, 1, 16, 0.0F, 0.78125F, this.soundContext)).add(soundAction((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, this.soundContext)).add(soundAction((byte)2, (short)1376, 1, 16, 1333.3334F, 0.0F, this.soundContext)).add(super.onViewAttached(2, 1, 960.0F, 320.0F)).add(super.animationAction(240, 3, 11, 8, 0.0F)).add(super.animationAction(240, 4, 11, 8, 0.0F)).add(super.animationAction(240, 5, 11, 8, 0.0F)).add(super.layerFlagAction(16, 1)).add(super.tintAction(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(1023))), super.oscillateAction(16, 2, 7, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(super.delayAction(0.4F)).add(super.layerFlagAction(16, 0)), super.tintAction(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(1023)));
      this.layers = builder;
      builder.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }
}
