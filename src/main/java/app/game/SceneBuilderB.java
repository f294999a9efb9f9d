/*
 * Builds a long staged effect chain for a battle unit and starts it on the shared GameLoadTask
 * clock. Nested combine and mixWithGain calls layer parallel branches of sound, pan, scale,
 * sprite, shake, fade and tint steps. The fade and tint steps that are raised are later brought
 * back down, so the sequence closes with those values at 0.0, followed by a final flash.
 */
package app.game;

/**
 * Effect whose alternate layout runs a long staged sequence.
 */
public final class SceneBuilderB extends Effect {

	/**
	 * Initialises the effect with its owning battle unit.
	 *
	 * @param _owner owning battle unit
	 */
	public SceneBuilderB(Context4 _owner) {
		super(_owner);
	}

	@Override
	public final Effect build() {

		// The preloadStep for 0x0239 is queued as an action ahead of every spriteStep that uses
		// the same id. Toggles 0 and 1 are switched off after the sprite branch and switched back
		// on later, and toggle 2 is set on early. The tint to 0.8125 with colour 0x0000 is paired
		// with the tint that returns it to 0.0, and fade channels 2 and 3 are likewise run up and
		// back down.
		chain = NodeOps.combine(NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(
			AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().then(
			scaleStep(0, 0.4F))
			.then(
			soundStep((byte)2, (short)0x0591, 1, 14, 0.0F, 0.9375F, unit))
			.then(
			soundStep((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, unit)).then(
			panStep(1, 0, 0.0F, 960.0F))
			.then(
			panStep(1, 1, 640.0F, 320.0F)).then(
			soundStep((byte)2, (short)0x058D, 2, 14, 666.6667F, 0.9375F, unit))
			.then(
			soundStep((byte)2, (short)0x058D, 2, 14, 833.3333F, 0.3125F, unit)).thenAction(
			preloadStep(0x0239)),
			spriteStep(0x0239, 0, 9, 8, 0.5F),
			0.6F)
			.then(
			shakeStep(14, 2, 1, 0.032F, 0.048F, 1.0F, 0.0F))
			.thenAction(
			waitStep(24))
			.then(
			fadeStep(3, 0, 0.0F, 0.8125F, 0.025F))
			.thenAction(
			toggleStep(2, true)),
			fadeStep(2, 0, 0.0F, 0.8125F, 0.05F))
			.then(
			soundStep((byte)2, (short)0x0591, 0, 14, 0.0F, 0.9921875F, unit))
			.then(
			panStep(0, 0, 0.0F, 960.0F))
			.then(
			soundStep((byte)2, (short)1376, 0, 16, 1000.0F, 0.0F, unit))
			.then(
			scaleStep(1, 0.4F))
			.then(
			soundStep((byte)2, (short)0x05E1, 2, 16, 833.3333F, 0.9375F, unit))
			.then(
			soundStep((byte)2, (short)0x05BB, 1, 16, 833.3333F, 0.9921875F, unit))
			.then(
			soundStep((byte)2, (short)0x05BB, 1, 16, 1083.3334F, 0.46875F, unit)).then(
			soundStep((byte)2, (short)0x05BB, 1, 16, 1333.3334F, 0.15625F, unit)).then(
			spriteStep(0x0239, 1, 11, 8, 0.5F)),
			spriteStep(0x0239, 2, 11, 8, 0.5F),
			0.6F).thenAction(
			toggleStep(0, false)).thenAction(
			toggleStep(1, false)).endGroup().endGroup().endGroup().beginGroup(),
			fadeStep(3, 0, 0.8125F, 0.0F, 0.075F),
			0.04F)
			.then(
			tintStep(16, 0.25F, 0.0F, 0.8125F, Config.toGdxColor(0x0000))),
			shakeStep(16, 2, 2, 0.016F, 0.032F, 0.30004883F, 0.0F)),
			fadeStep(3, 0, 0.0F, 0.8125F, 0.025F))
			.thenAction(
			toggleStep(0, true))
			.thenAction(
			toggleStep(1, true)).then(
			tintStep(16, 0.25F, 0.8125F, 0.0F, Config.toGdxColor(0x0000)))
			.then(
			fadeStep(2, 0, 0.8125F, 0.0F, 0.025F))
			.then(
			flashStep(0.3F)).endGroup().beginGroup().endGroup();

		// The clock must be set on the finished chain before it is started, just as in the other
		// effect builders.
		chain.setClock(GameLoadTask.clock);
		GameLoadTask.start(chain);

		// Returns this so the call can be chained.
		return this;
	}

}
