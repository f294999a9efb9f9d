/*
 * Builds the ending effect as one sequence and queues it for loading: a begin step, three sounds,
 * two offsets, four preloaded animation frames, and a color fade that rises from 0 to 0.625 and
 * falls back with color 990. The builder becomes rootLayer, is attached to GameLoadTask.current
 * and then enqueued.
 */
package app.game;

public final class EndingScene extends Effect {
	public EndingScene(Context4 context)
	{
		super(context);
	}

	@Override
	public final Effect build() {
		LayerBuilder builder = NodeOps.combine(LayerBuilder.create().open().then(beginStep(1, 0.4f)).close().open()
				.then(soundStep((byte) 2, (short) 1505, 1, 16, 0.0f, 0.703125f, context))
				.then(soundStep((byte) 2, (short) 1721, 2, 16, 0.0f, 0.546875f, context))
				.then(soundStep((byte) 2, (short) 1867, 1, 16, 500.0f, 0.9375f, context)).then(offsetStep(1, 1, 720.0f, 432.0f))
				.then(offsetStep(1, 0, 320.0f, 320.0f)).with(preloadStep(541)).then(animationStep(541, 0, 11, 8, 0.5f))
				.then(animationStep(541, 1, 11, 8, 0.5f)).then(animationStep(541, 2, 11, 8, 0.5f)).then(animationStep(541, 3, 11, 8, 0.5f)),
				colorStep(16, 0.25f, 0.0f, 0.625f, Config.toGdxColor(990)))
				.then(colorStep(16, 0.25f, 0.625f, 0.0f, Config.toGdxColor(990))).then(endStep(0.4f))
				.close().open().close();
		rootLayer = builder;
		builder.attach(GameLoadTask.current);
		GameLoadTask.enqueue(rootLayer);
		return this;
	}

}
