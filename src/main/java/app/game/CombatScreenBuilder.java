/*
 * Builds, listens to and queues a combat screen sequence. It sets layer 14 to mode 1, loads layout
 * 483 and shows its parts. It moves graphics on layers 1 and 2, mixes in fades with gains .2 and
 * 2.4, and enables layer 18. After a 1.6 pause it tints layer 14 in and out with one colour.
 */
package app.game;

public final class CombatScreenBuilder extends Effect {

	public CombatScreenBuilder(Context4 r) {
		super(r);
	}

	@Override
	public Effect build() {


		// Layer 18 is enabled inside the first group and disabled near the end. Layer 14's mode
		// goes back to 0 after fadeOutAll, which undoes the mode 1 set at the start.
		sequence =  NodeOps.combine(
				AudioMixUtil.mixWithGain(
				AudioMixUtil.mixWithGain(
										LayerBuilder.create()
										.beginParallel()
										.push(setLayerMode(14, 1))
										.pushAction(loadLayout(483))
										.push(showPart(483, 2, 0, 0, 0f))
										.push(showPart(483, 0, 0, 0, 0f))
										.push(showGraphic((byte) 2, (short) 1869, 1, 16, 0f, .625f, easing))
										.push(moveLayer(1, 1, 1040f, 288f))

										.push(showGraphic((byte) 2, (short) 1376, 1, 16, 1383.3334f, 0f, easing))
										
										.push(showGraphic((byte) 2, (short) 1869, 2, 14, 83.333336f, 0.3125f, easing))
										.push(moveLayer(2, 1, 1040f, 288f))
										.push(showGraphic((byte) 2, (short) 1376, 2, 14, 1383.3334f, 0f, easing))
										, fadeTo(4, 8896, 0f, .75f, 0.05f), .2f)				  
										
										.pushAction(setLayerEnabled(18, true))
										.end()
										.end()
										
										.closeGroup()
										.pushPause(1.6f)
										.beginParallel()

										.push(fadeLayer(0, 0.6f))
										.push(tintLayer(14, 0.5f, 0.0f, .75f, Config.toGdxColor(0x5ad6)))

										.push(showPart(483, 3, 9, 8, 0.5f))
										.push(showPart(483, 1, 9, 8, 0.5f))

										, showGraphic((byte) 2, (short) 1786, 2, 14, 83.333336f, 0.9921875f, easing), 2.4f)

										.push(fadeTo(4, 8896, 0.75f, 0f, 0.05f))

										, tintLayer(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(0x5ad6)))



				.pushAction(setLayerEnabled(18, false))
				.push(fadeOutAll(0.4f))
				.push(setLayerMode(14, 0))				  
				.end()
				.beginParallel()
				.end();


		sequence.setListener(GameLoadTask.LISTENER);
		GameLoadTask.enqueue(this.sequence);
		return this;
	}
}
