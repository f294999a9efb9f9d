/*
 * Assembles an effect from two timed tracks with blends, a fade, a 1000 delay, tints, two spawns
 * and a scale. build stores the result as the effect chain, puts it on the default layer,
 * registers it, and returns this effect.
 */
package app.game;

public final class EffectScene extends Effect {

	public EffectScene(Context4 context) {
		super(context);
	}

	@Override
	public final Effect build() {
		LayerBuilder chain = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
				.then(makeTrack((byte) 2, (short) 1507, 1, 14, 0.0f, 0.8984375f, resourceEntry)),
				makeBlend(14, 2, 1, 0.032f, 0.048f, 0.19995117f, -0.19995117f)).then(makeFade(1, 0.3f)).finish().wrap()
				.then(makeTrack((byte) 2, (short) 1508, 2, 16, 0.0f, 0.9375f, resourceEntry)).delayed(makeDelay(1000))
				.then(makeTint(16, 1)).then(makeSpawn(1000, 0, 11, 8, 0.5f)).then(makeSpawn(1000, 1, 11, 8, 0.5f)),
				makeBlend(16, 2, 1, 0.032f, 0.048f, 0.19995117f, -0.19995117f)).then(makeScale(0.4f)).then(makeTint(16, 0))
				.finish().wrap().finish();
		effectChain = chain;
		chain.setLayer(GameLoadTask.defaultLayer);
		GameLoadTask.register(effectChain);
		return this;
	}
}
