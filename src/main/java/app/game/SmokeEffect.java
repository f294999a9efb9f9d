/*
 * Builds a smoke effect's layer chain from resource 650 sprite frames, sounds, fades, moves and
 * visibility toggles. It then attaches the chain to the shared effect root, registers it and
 * returns itself.
 */
package app.game;

public final class SmokeEffect extends Effect {

   public SmokeEffect(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The chain is built from the inside out. Each mixWithGain or blend call wraps the chain so
      // far together with one extra step and a factor, in the order 0.2, 0.24, 0.4 and 0.44. The
      // enclosing calls then continue the result with further steps and group closes.
      LayerBuilder chain = ColorBlend.blend(AudioMixUtil.mixWithGain(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).then(startStep(1, 0.6F)).with(resourceStep(650))
            .then(soundStep((byte)2, (short)1459, 1, 16, 0.0F, 0.9921875F, origin)), spriteStep(650, 2, 9, 11, 0.5F), 0.2F)
            .then(soundStep((byte)2, (short)1420, 2, 16, 0.0F, 0.9921875F, origin))
            .then(soundStep((byte)2, (short)1518, 1, 16, 0.0F, 0.78125F, origin)).with(tickStep(10)).with(partVisibleStep(2, true))
            .then(spriteStep(650, 3, 11, 8, 0.5F)).then(spriteStep(650, 4, 11, 8, 0.5F)).then(layerStateStep(16, 1))
            .then(soundStep((byte)2, (short)1895, 2, 16, 0.0F, 0.9921875F, origin))
            .then(soundStep((byte)2, (short)1420, 1, 16, 666.6667F, 0.9921875F, origin))
            .then(moveStep(16, 2, 1, 0.0F, 0.096F, 0.100097656F, -0.100097656F)), fadeStep(4, 0, 0.0F, 1.0F, 0.025F), 0.24F)
            .with(layerVisibleStep(16, true)).with(partVisibleStep(0, false)).with(partVisibleStep(1, false)).endGroup().endGroup().endGroup().beginGroup()
            .then(fadeStep(3, 0, 1.0F, 0.0F, 0.025F)), flashStep(4, 0, 30, 0.48F), 0.4F)
            .then(moveStep(16, 2, 1, 0.0F, 0.096F, 0.8000488F, -0.8000488F)).then(fadeStep(3, 0, 0.0F, 1.0F, 0.025F))
            .then(spriteStep(650, 0, 11, 8, 0.125F)), spriteStep(650, 1, 11, 8, 0.0F), 0.44F).with(partVisibleStep(0, true)).with(partVisibleStep(1, true))
            .then(fadeStep(4, 0, 1.0F, 0.0F, 0.025F)).with(layerVisibleStep(16, false)).endGroup().endGroup().split().pause(0.64F).beginGroup().then(layerStateStep(16, 0))
            .then(delayStep(0.4F)).endGroup().endGroup().endGroup().beginGroup().endGroup();
      this.layers = chain;
      this.layers.attachTo(GameLoadTask.effectRoot);
      GameLoadTask.register(this.layers);
      return this;
   }
}
