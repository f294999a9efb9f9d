/*
 * Builds the opening effect as one long layered sequence and queues it for loading. It first
 * targets and shows slot 2, plays a sound, and runs a preloaded animation with toggle 14 on and an
 * orbit. An alpha fade-in follows, then eight sounds and frames with flag 18 set. After delays of
 * 1.2 and 2.0, visibility 1 and 0 are hidden while more frames and a move play, then shown again.
 * It ends by fading alpha out and resetting toggles 14 and 16 and flag 18.
 */
package app.game;

public final class OpeningScene extends Effect {

	public OpeningScene(Context4 context)
	{
		super(context);
	}

	@Override
	public final Effect build() {
		// Steps set here are undone later in the same chain: visibility 1 and 0 turn false and
		// then true, flag 18 true and then false, and toggles 14 and 16 to 1 and then 0. Changing
		// one half without the other leaves that state set after the effect. The six sounds with
		// id 1475 alternate their second argument between 1 and 2, with fifth arguments from
		// 1166.67 to 1750.
		LayerBuilder builder = MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open()
				.with(targetStep(2)).with(visibilityStep(2, true))
				.then(soundStep((byte) 2, (short) 1590, 1, 14, 0.0f, 0.9921875f, context)).then(beginStep(0, 0.4f))
				.with(preloadStep(703)).then(animationStep(703, 5, 9, 8, 0.5f)).then(toggleStep(14, 1)),
				orbitStep(14, 2, 10, 0.0f, 0.032f, 0.30004883f, 0.0f), 0.6f)
				.then(beginStep(1, 0.4f)), alphaStep(4, 0, 0.0f, 1.0f, 0.075f), 1.0f)
				.then(soundStep((byte) 2, (short) 1623, 2, 16, 0.0f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1906, 2, 16, 666.6667f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 2, 16, 1283.3334f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 1, 16, 1400.0f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 2, 16, 1516.6666f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 1, 16, 1666.6666f, 0.9921875f, context))
				.then(soundStep((byte) 2, (short) 1475, 2, 16, 1750.0f, 0.9921875f, context))
				.then(animationStep(703, 1, 11, 8, 0.5f)).then(animationStep(703, 0, 11, 8, 0.5f))
				.with(flagStep(18, true)).close().close().next().delay(1.2f).open()
				.with(visibilityStep(1, false)).with(visibilityStep(0, false))
				.then(animationStep(703, 4, 11, 8, 0.5f)).then(animationStep(703, 2, 11, 8, 0.5f))
				.then(animationStep(703, 3, 11, 8, 0.5f)).then(toggleStep(16, 1)).close().close().next().delay(2.0f).open()
				.then(moveStep(16, 2, 5, 0.016f, 0.032f, 0.19995117f, -0.19995117f)),
				alphaStep(4, 0, 1.0f, 0.0f, 0.075f), 2.4f),
				alphaStep(4, 0, 0.0f, 1.0f, 0.075f))
				.with(visibilityStep(1, true)).with(visibilityStep(0, true)).close().open()
				.then(alphaStep(4, 0, 1.0f, 0.0f, 0.075f)).then(endStep(0.4f)).then(toggleStep(14, 0)).then(toggleStep(16, 0))
				.with(flagStep(18, false)).close().open().close();
		rootLayer = builder;
		builder.attach(GameLoadTask.current);
		GameLoadTask.enqueue(rootLayer);
		return this;
	}


}
