/*
 * Builds timed effect chains for a battle unit. Each of the two overrides assembles a node chain
 * from step helpers, stores it in the inherited chain field, binds it to GameLoadTask.clock and
 * starts it through GameLoadTask.start. The fade and tint values raised early in each sequence
 * (0.0 to 0.8125 and 0.0 to 0.625) are run back to 0.0 before the group closes.
 */
package app.game;

/**
 * Effect with a standard and an alternate layout sequence.
 */
public final class BoardScreenA extends Effect {

	/**
	 * Initialises the effect with its owning battle unit.
	 *
	 * @param _owner owning battle unit
	 */
	public BoardScreenA(Context4 _owner) {
		super(_owner);
	}

	@Override
	public final Effect build() {

		// The fade-in, sound and tint-up after a 0.6 delay are combined with a shake. The tint and
		// fade then repeat the same ranges in reverse, so both end at 0.0. An empty group trails
		// the group that holds the steps.
		chain = NodeOps.combine(
			NodeOps.combine(
				LayerBuilder.create().beginGroup().delay(0.6F),
				fadeStep(4, 0, 0.0F, 0.8125F, 0.075F))
				.then(
				soundStep((byte)2, (short)1965, 1, 14, 0.0F, 0.8984375F, unit))
				.then(
				tintStep(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(0x7FFF))),
			shakeStep(14, 2, 3, 0.0F, 0.064F, 0.5F, 0.0F))
			.then(
			tintStep(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(0x7FFF)))
			.then(
			fadeStep(4, 0, 0.8125F, 0.0F, 0.075F))
			.delay(0.6F).endGroup()
			.beginGroup().endGroup();

		// The clock is bound before start is called, so the chain is already timed by the shared
		// loader clock when it is handed over.
		chain.setClock(GameLoadTask.clock);
		GameLoadTask.start(chain);

		return this;
	}

	@Override
	public final Effect third() {

		// Unlike build, this sequence sets layerStep to 1 in its first group and back to 0 as the
		// very last step, so the layer change spans the whole effect. The middle group is mixed
		// with a second shake, with 0.28 passed to mixWithGain, and the final fade-out uses 0.025
		// instead of 0.075.
		chain = NodeOps.combine(
			AudioMixUtil.mixWithGain(
				LayerBuilder.create().beginGroup().delay(0.6F)
				.then(
				shakeStep(16, 2, 12,
					0.0F, 0.032F, 0.30004883F, 0.0F))
				.then(
				fadeStep(4, 0, 0.0F, 0.8125F, 0.075F))
				.then(
				soundStep((byte)2, (short)1427, 0, 2, 0.0F, 0.9375F, unit))
				.then(
				layerStep(16, 1))
				.endGroup().beginGroup().then(
				soundStep((byte)2, (short)0x0600, 1, 16, 0.0F, 0.8984375F, unit))
				.then(
				moveStep(16, 3, 1, 0.032F, 0.032F, -0.39990234F, 0.39990234F))
				.then(
				tintStep(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(0x7FFF))),
				shakeStep(16, 2, 4,
					0.0F, 0.032F, 0.6999512F, 0.0F),
				0.28F)
				.then(
				tintStep(16, 0.75F, 0.625F, 0.0F, Config.toGdxColor(0x7FFF))),
			shakeStep(16, 2, 4,
				0.0F, 0.032F, 0.30004883F, 0.0F))
			.then(
			fadeStep(4, 0, 0.8125F, 0.0F, 0.025F)).delay(0.6F).then(
			layerStep(16, 0))
			.endGroup().beginGroup().endGroup();

		chain.setClock(GameLoadTask.clock);
		GameLoadTask.start(chain);

		// Returning this lets callers chain further calls on the effect.
		return this;
	}

}
