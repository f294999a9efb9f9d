/*
 * Effect whose build assembles one layered animation sequence for its unit, starts it on the
 * shared default manager and registers it with GameLoadTask. The sequence opens by setting
 * toggles, a flag and ramps, then plays sprite, move and particle steps with more particle and
 * burst layers mixed in. It then undoes those settings before a finish step.
 */
package app.game;

public final class MapBuilder2 extends Effect {

	public MapBuilder2(final Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		// Read the nesting inside out. The innermost chain is built first, and each mixWithGain
		// wraps everything built so far with one more step and a float, here 0.08, 0.16, 0.24,
		// 1.04 and 2.64 from inside outward. The closing steps undo the opening ones. Ramps 2 and
		// 3 run back between 1 and 0, toggles 0 and 1 return to true and toggle 2 to false, and
		// flag 16 goes from 1 back to 0.
		final LayerBuilder sequence = NodeOps.combine(
				AudioMixUtil.mixWithGain(
						AudioMixUtil.mixWithGain(
								AudioMixUtil.mixWithGain(
										AudioMixUtil.mixWithGain(
												AudioMixUtil.mixWithGain(
														NodeOps.combine(
																LayerBuilder.create().beginGroup()
																		.append(waitStep(1, 0.4F)),
																rampStep(2, 0, 0.0F, 1.0F, 0.025F))
																.append(rampStep(3, 0, 1.0F, 0.0F, 0.05F))
																.attach(cueStep(220))
																.append(flagStep(16, 1))
																.attach(layerStep(8))
																.attach(toggleStep(0, false))
																.attach(toggleStep(1, false))
																.attach(toggleStep(2, true))
																.append(pulseStep(1, 2400, 0, 2.88F))
																.append(
																		spriteStep((byte) 2, (short) 1497, 1,
																				16, 0.0F, 0.546875F, spriteTarget))
																.append(
																		spriteStep((byte) 2, (short) 1376, 1,
																				16, 833.3333F,
																				0.0F, spriteTarget))
																.append(
																		spriteStep((byte) 2, (short) 1509, 1,
																				16, 1166.6666F,
																				0.9375F, spriteTarget))
																.append(
																		spriteStep((byte) 2, (short) 1717, 2,
																				16, 0.0F, 0.9375F, spriteTarget))
																.append(
																		spriteStep((byte) 2, (short) 1376, 2,
																				16, 1333.3334F,
																				0.0F, spriteTarget))
																.append(
																		spriteStep((byte) 2, (short) 2036, 0,
																				16, 166.66667F,
																				0.9921875F, spriteTarget))
																.append(moveStep(2, 0, 0.0F, 320.0F))
																.append(moveStep(2, 0, 640.0F, 480.0F))
																.append(moveStep(2, 1, 0.0F, 480.0F))
																.append(moveStep(2, 1, 640.0F, 640.0F))
																.append(particleStep(220, 3, 11, 8, 0.5F)),
														particleStep(220, 4, 11, 8, 0.5F), 0.08F),
												particleStep(220, 3, 11, 8, 0.5F), 0.16F),
										particleStep(220, 3, 11, 8, 0.5F), 0.24F)
										.append(particleStep(220, 3, 11, 8, 0.5F))
										.append(particleStep(220, 4, 11, 8, 0.5F))
										.append(particleStep(220, 0, 11, 8, 0.5F))
										.append(particleStep(220, 1, 11, 8, 0.5F)),
								particleStep(220, 2, 11, 8, 0.5F), 1.04F),
						burstStep(16, 2, 1,
								0.016F,
								0.032F,
								0.30004883F,
								-0.30004883F),
						2.64F),
				rampStep(3, 0, 0.0F, 1.0F, 0.05F))
				.append(rampStep(2, 0, 1.0F, 0.0F, 0.025F))
				.attach(toggleStep(0, true))
				.attach(toggleStep(1, true))
				.attach(toggleStep(2, false)).endGroup().beginGroup()
				.append(flagStep(16, 0))
				.append(finishStep(0.4F)).endGroup().beginGroup().endGroup();
		// The field is set before start, so the animation field already holds this sequence while
		// it runs, and register receives that same object.
		animation = sequence;
		sequence.start(GameLoadTask.defaultManager);
		GameLoadTask.register(animation);
		return this;
	}
}
