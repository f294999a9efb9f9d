/*
 * Builds the credits effect as one layered sequence and queues it for loading. A gain-mixed sound
 * and a begin step come first. After a 0.08 delay come a preloaded animation with blended sounds
 * and further frames, then toggle step 16 set to 1, a move step, an end step, and toggle 16 set
 * back to 0. The result becomes rootLayer, is attached to GameLoadTask.current and then enqueued.
 */
package app.game;

public final class CreditsScene extends Effect {

	public CreditsScene(Context4 context)
	{
		super(context);
	}

	@Override
	public final Effect build() {
		LayerBuilder builder = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open(),
				soundStep((byte) 2, (short) 1421, 2, 14, 0.0f, 0.0f, context), 0.04f)
				.then(beginStep(1, 0.4f)).close().close().next().delay(0.08f).open().with(preloadStep(189))
				.then(animationStep(189, 0, 11, 8, 0.5f)),
				soundStep((byte) 2, (short) 1421, 1, 16, 83.333336f, 0.8984375f, context), 0.12f),
				animationStep(189, 2, 11, 8, 0.5f))
				.then(soundStep((byte) 2, (short) 1703, 2, 16, 0.0f, 0.9375f, context))
				.then(soundStep((byte) 2, (short) 1475, 1, 16, 0.0f, 0.703125f, context))
				.then(animationStep(189, 1, 11, 8, 0.5f)).then(toggleStep(16, 1)),
				moveStep(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.then(endStep(0.4f)).then(toggleStep(16, 0)).close().open().close();
		rootLayer = builder;
		builder.attach(GameLoadTask.current);
		GameLoadTask.enqueue(rootLayer);
		return this;
	}


}
