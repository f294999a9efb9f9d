/*
 * Builds an effect for a unit as one long chain of layered steps, attaches it to the load task's
 * stage and starts it playing.
 */
package app.game;

public final class MenuScreen extends Effect {

   public MenuScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The chain opens with a base template at 0.6 and repeats the same frameStep four times
      // around two sprite steps and a flash. After a pause it runs a pose sequence. The sequence
      // sits between layerStep 16 set to 1 and back to 0, a shake that is switched on and then
      // off, and a final fade. The up, nest and endGroup calls must stay balanced, or the steps
      // land in the wrong group.
      LayerBuilder chain = MathUtils.blendAll(
    		  ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
    				  		AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).add(targetStep(660)).append(frameStep(660, 2, 9, 11, 0.5F, 480.0F)), 
    				  				spriteStep((byte)2, (short)1434, 2, 16, 0.0F, 0.9921875F, anchor), 0.02F).append(frameStep(660, 2, 9, 11, 0.5F, 480.0F)),
    				  					spriteStep((byte)2, (short)1382, 1, 16, 0.0F, 0.9921875F, anchor), 0.04F).append(flashStep(1, 0.6F)), 
    				  						frameStep(660, 2, 9, 11, 0.5F, 480.0F), 0.06F).append(frameStep(660, 2, 9, 11, 0.5F, 480.0F)).add(shakeStep(18, true)).up().up().nest().pause(0.46F).endGroup()
    							.append(poseStep(660, 4, 11, 8, 0.5F)).append(poseStep(660, 3, 11, 8, 0.5F)), poseStep(660, 6, 11, 8, 0.75F), 0.54F).append(layerStep(16, 1)).append(motionStep(16, 2, 1, 0.0F, 0.128F, 0.100097656F, -0.30004883F))
    								.append(poseStep(660, 0, 11, 8, 0.125F)).append(poseStep(660, 5, 11, 8, 0.5F)).append(spriteStep((byte)2, (short)1446, 1, 16, 0.0F, 0.546875F, anchor)), poseStep(660, 1, 11, 8, 0.125F)).append(layerStep(16, 0))
    										.add(shakeStep(18, false)).append(fadeStep(0.4F)).up().endGroup().up();
      // layer is stored before attaching and playing, and build returns this so calls can be
      // chained.
      layer = chain;
      chain.attachTo(GameLoadTask.stage);
      GameLoadTask.play(layer);
      return this;
   }
}
