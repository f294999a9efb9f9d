/*
 * Builds a unit's timed effect. It opens, toggles 14 on, plays three cues of id 1508 spaced 416.67
 * apart on sprite 484 with two frame steps, then closes and toggles 14 off. The result is attached
 * to the main layer and registered with GameLoadTask.
 */
package app.game;

public final class LeftPanelBuilder extends Effect {
   public LeftPanelBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = NodeOps.combine(LayerBuilder.create().begin().add(openStep(0, 0.4F)).add(toggleStep(14, 1)).end().begin()
            .add(cueStep((byte)2, (short)1508, 1, 14, 0.0F, 0.9375F, easing))
            .add(cueStep((byte)2, (short)1508, 2, 14, 416.66666F, 0.9375F, easing))
            .add(cueStep((byte)2, (short)1508, 2, 14, 833.3333F, 0.9375F, easing)).withTarget(spriteTarget(484))
            .add(frameStep(484, 0, 9, 8, 0.25F)), frameStep(484, 1, 9, 8, 0.25F)).add(closeStep(0.4F)).add(toggleStep(14, 0)).end().begin().end();
      timeline = builder;
      builder.attachTo(GameLoadTask.mainLayer);
      GameLoadTask.register(timeline);
      return this;
   }
}
