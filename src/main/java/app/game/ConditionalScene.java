/*
 * Builds one of two layered effect sequences for the context and queues it for loading. build
 * picks the main sequence: a begin step, a run of timed sound steps, an offset and a preloaded
 * animation, all gain-mixed, then a color fade in, an orbit blended over it and a color fade out.
 * When context is null or a ghost check matches, buildFallback makes a shorter sequence of paired
 * sounds and offsets with four animation frames instead. Both paths store the builder in
 * rootLayer, attach it to GameLoadTask.current and then enqueue it.
 */
package app.game;

public final class ConditionalScene extends Effect {

	public ConditionalScene(Context4 context)
	{
		super(context);
	}

	@Override
	public final Effect build() {
		// ghost-typed targets and a missing target use the fallback sequence
		if (context != null && !(context.typeBOverride == PokemonType.GHOST || context.typeAOverride == PokemonType.GHOST || context.getPrimaryStatus() == PokemonType.GHOST || (context.typeAOverride == PokemonType.NONE ? context.getFormData().getTypeB(context.getVariant()) : context.typeAOverride) == PokemonType.GHOST)) {

			// The last ghost check reads the form's type B for the current variant only when
			// typeAOverride is NONE; otherwise it tests typeAOverride a second time. The five
			// sound steps with id 1535 differ only in their fifth argument, which rises evenly by
			// about 333.33: 0, 333.33, 666.67, 1000 and 1333.33.
			LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(beginStep(0, 0.4f))
					.then(soundStep((byte) 2, (short) 1445, 1, 14, 0.0f, 0.8984375f, context))
					.then(soundStep((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, context))
					.then(soundStep((byte) 2, (short) 1535, 2, 14, 0.0f, 0.859375f, context))
					.then(soundStep((byte) 2, (short) 1535, 2, 14, 333.33334f, 0.859375f, context))
					.then(soundStep((byte) 2, (short) 1535, 2, 14, 666.6667f, 0.859375f, context))
					.then(soundStep((byte) 2, (short) 1535, 2, 14, 1000.0f, 0.859375f, context))
					.then(soundStep((byte) 2, (short) 1535, 2, 14, 1333.3334f, 0.859375f, context))
					.then(offsetStep(1, 0, 0.0f, 1440.0f)).with(preloadStep(340)),
					animationStep(340, 0, 9, 8, 0.5f), 0.2f)
					.then(colorStep(14, 0.75f, 0.0f, 0.625f, Config.toGdxColor(31))),
					orbitStep(14, 2, 2, 0.016f, 0.16f, 1.5f, 0.0f))
					.then(colorStep(14, 0.75f, 0.625f, 0.0f, Config.toGdxColor(31))).then(endStep(0.4f)).close().open().close();
			rootLayer = builder;
			builder.attach(GameLoadTask.current);
			GameLoadTask.enqueue(rootLayer);
			return this;
		}
		// Reached when context is null or any ghost check matched, and build still returns this.
		buildFallback();
		return this;
	}

	public final void buildFallback()
	{
		// Three identical groups each play sound 1436, then sound 1441, then an offset. The fifth
		// argument advances by about 416.67 per group: 0 and 83.33, then 416.67 and 500, then
		// 833.33 and 916.67. The fourth animation frame is blended in through NodeOps.combine
		// instead of chained with then.
		LayerBuilder builder = NodeOps.combine(LayerBuilder.create().open().then(beginStep(0, 0.4f)).close().open()
				.then(soundStep((byte) 2, (short) 1436, 2, 14, 0.0f, 0.859375f, context))
				.then(soundStep((byte) 2, (short) 1441, 1, 14, 83.333336f, 0.9375f, context)).then(offsetStep(1, 1, 0.0f, 320.0f))
				.then(soundStep((byte) 2, (short) 1436, 2, 14, 416.66666f, 0.859375f, context))
				.then(soundStep((byte) 2, (short) 1441, 1, 14, 500.0f, 0.9375f, context)).then(offsetStep(1, 1, 0.0f, 320.0f))
				.then(soundStep((byte) 2, (short) 1436, 2, 14, 833.3333f, 0.859375f, context))
				.then(soundStep((byte) 2, (short) 1441, 1, 14, 916.6667f, 0.9375f, context)).then(offsetStep(1, 1, 0.0f, 320.0f))
				.with(preloadStep(341)).then(animationStep(341, 0, 9, 8, 0.5f)).then(animationStep(341, 1, 9, 8, 0.5f))
				.then(animationStep(341, 2, 9, 8, 0.5f)),
				animationStep(341, 3, 9, 8, 0.5f)).then(endStep(0.4f)).close().open().close();
		rootLayer = builder;
		builder.attach(GameLoadTask.current);
		GameLoadTask.enqueue(rootLayer);
	}


}
