/*
 * Builds an effect timeline inside a parallel block: a begin phase, three scheduled actions, layer
 * flag 14 set around cue 352 and its two effect parts, then the flag cleared and an end phase.
 */
package app.game;

public final class ShapeTweenBuilder extends Effect {
   public ShapeTweenBuilder(Context4 t) {
      super(t);
   }

   @Override
   public final Effect build() {
      this.timeline = NodeOps.combine(LayerBuilder.create().beginParallel().push(beginPhase(1, 0.4F)).push(scheduleAction((byte)2, (short)1723, 2, 16, 0.0F, 0.9765625F, unit)).push(scheduleAction((byte)2, (short)1723, 1, 16, 333.33334F, 0.390625F, unit)).push(scheduleAction((byte)2, (short)1358, 2, 16, 1666.6666F, 0.859375F, unit)).push(setLayerFlag(14, 1)).pushCue(cueById(352)).push(effectPart(352, 0, 11, 8, 0.5F)), effectPart(352, 1, 11, 8, 0.5F)).push(setLayerFlag(14, 0)).push(endPhase(0.4F)).end().beginParallel().end();
      // addTo starts the timeline at once when autoStart is set; it is then registered with
      // GameLoadTask.
      this.timeline.addTo(GameLoadTask.tweenManager);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
