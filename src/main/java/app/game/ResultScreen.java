/*
 * Two-phase effect on one unit. Each phase builds a layer timeline, attaches it to
 * GameLoadTask.stage and schedules it. build runs a cue on layer 14 with animation 173, and second
 * runs a cue on layers 16 and 14 with animation 174.
 */
package app.game;

public final class ResultScreen extends Effect {
   public ResultScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Layer 14's flag is set before the sounds and animation and cleared after them, followed by
      // a 0.4 delay. loadAnimation(173) comes before both 173 tracks, which the mix and blend
      // combine with the slide.
      LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().beginSequence().add(super.cameraAction(0, 0.4F)).add(super.layerFlagAction(14, 1)).add(soundAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.soundContext)).add(super.onViewAttached(1, 0, 0.0F, 1120.0F)).add(soundAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.soundContext)).add(super.onViewAttached(1, 1, 800.0F, 480.0F)).then(super.loadAnimation(173)).add(super.animationAction(173, 0, 9, 8, 0.0F)), super.animationAction(173, 1, 9, 8, 0.0F), 0.2F), super.slideAction(14, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F)).add(super.layerFlagAction(14, 0)).add(super.delayAction(0.4F)).end().beginSequence().end();
      this.layers = builder;
      builder.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }

   @Override
   public final Effect second() {
      // The six 1421 sounds alternate their third argument between 1 and 2, while the fifth rises
      // in steps of 83.333336 from 0 to 416.66666.
      LayerBuilder builder = NodeOps.combine(LayerBuilder.create().beginSequence().add(super.cameraAction(1, 0.4F)).add(soundAction((byte)2, (short)1421, 1, 16, 0.0F, 0.859375F, this.soundContext)).add(soundAction((byte)2, (short)1421, 2, 16, 83.333336F, 0.859375F, this.soundContext)).add(soundAction((byte)2, (short)1421, 1, 16, 166.66667F, 0.859375F, this.soundContext)).add(soundAction((byte)2, (short)1421, 2, 16, 250.0F, 0.859375F, this.soundContext)).add(soundAction((byte)2, (short)1421, 1, 16, 333.33334F, 0.859375F, this.soundContext)).add(soundAction((byte)2, (short)1421, 2, 16, 416.66666F, 0.859375F, this.soundContext)).add(super.onViewAttached(1, 0, 0.0F, 480.0F)).add(super.layerFlagAction(16, 1)).add(super.layerFlagAction(14, 1)).then(super.loadAnimation(174)).add(super.animationAction(174, 0, 11, 8, 0.5F)), super.slideAction(16, 2, 5, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(super.delayAction(0.4F)).add(super.layerFlagAction(16, 0)).add(super.layerFlagAction(14, 0)).end().beginSequence().end();
      this.layers = builder;
      builder.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }
}
