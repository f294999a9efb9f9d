/*
 * Builds, listens to and queues a level screen sequence. The first group shows graphics on layers
 * 3, 1 and 2 and moves them. It loads layout 475 and shows its parts, waits 30 frames, shows panel
 * 2, slides layer 4, and hides panels 0 and 1. After a .4 pause the second group fades everything
 * out, enables layers 14 and 16, and sweeps layer 16.
 */
package app.game;

public final class LevelScreenBuilder extends Effect {

	public LevelScreenBuilder(Context4 lvlUp) {
		super(lvlUp);
	}

	@Override
	public Effect build() {
		// Panels 0 and 1 are hidden in the first group and shown again near the end. Layers 14 and
		// 16 are enabled and later disabled. Layer 16's mode goes from 1 back to 0, so any change
		// to this chain must keep those pairs together.
		sequence = 
			  NodeOps.combine(
				  NodeOps.combine(
					  NodeOps.combine(
						  LayerBuilder.create()
						  .beginParallel()
						  .push(fadeLayer(0, .4f))
						  .push(showGraphic((byte) 2, (short) 1418, 3, 14, 0f, .9375f, easing))
						  .push(showGraphic((byte) 2, (short) 1376, 3, 14, 2166.6667f, 0f, easing))
						  .push(moveLayer(3, 0, 0f, 960f))
						  .push(fadeTo(4, 0, 0f, .9375f, 0.075f))
						  .pushAction(loadLayout(475))
						  , showPart(475, 3, 9, 8, .5f))

					  .push(showGraphic((byte) 2, (short) 1450, 1, 14, 0f, .78125f, easing))
					  .push(showGraphic((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0f, easing))
					  
					  .push(showGraphic((byte) 2, (short) 1407, 2, 14, 0f, .9375f, easing))
					  .push(showGraphic((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0f, easing))
					  .push(moveLayer(2, 0, 0f, 800f))
					  .push(moveLayer(1, 0, 0f, 800f))
					  .push(moveLayer(1, 1, 1120f, 480f))
					  .push(moveLayer(2, 1, 1120f, 480f))

					  .push(showPartAt(475, 0, 9, 11, .25f, 0f))
					  .push(showPartAt(475, 1, 9, 11, .25f, 0f))
					  .push(showPartAt(475, 2, 9, 11, .25f, 0f))
					  .pushAction(waitFrames(30))
					  .pushAction(setPanelVisible(2, true))
					  .push(fadeTo(4, 0, .9375f, 0f, 0.025f))
					  .push(slideLayer(4, -32, 0, 1.6f))
					  .pushAction(setPanelVisible(0, false))
					  .pushAction(setPanelVisible(1, false))
					  .closeGroup()
					  .pushPause(.4f)
					  .beginParallel()
					  .push(fadeOutAll(0.4f))
					  .pushAction(setLayerEnabled(14, true))
					  .pushAction(setLayerEnabled(16, true))
					  .push(setLayerMode(16, 1))
					  , sweep(16, 2, 8, .016f, .032f, -0.5f, 0f))
				, fadeTo(4, 0, 0f, .9375f, 0.05f))
				
				.pushAction(setLayerEnabled(14, false))
				.pushAction(setLayerEnabled(16, false))
				
				.pushAction(setPanelVisible(0, true))
				.pushAction(setPanelVisible(1, true))
				.push(fadeTo(4, 0, .9375f, 0f, 0.05f))
			 	.push(setLayerMode(16, 0))
			 	.end()
			 	
			 	.beginParallel()
			 	.end();

		// The listener is attached before the sequence is enqueued, and build returns this.
		sequence.setListener(GameLoadTask.LISTENER);
		GameLoadTask.enqueue(this.sequence);
		return this;
	}
}
