/*
 * Builds the intro effect by nesting particle, pulse, wave, ripple, shimmer, tint and fade stages
 * inside blend and gain-mix helpers, then closes the builder chain with end and finish. The
 * resulting LayerBuilder is stored in the inherited chain field, attached to the current
 * GameLoadTask and then registered, and the effect returns itself.
 */
package app.game;

public final class IntroScene2 extends Effect {
	
	public IntroScene2(Context4 context) {
		super(context);
	}
	
	@Override
	public final Effect build() {
		
		LayerBuilder built = MathUtils.blendAll(
			ColorBlend.blend(
				ColorBlend.blend(
					AudioMixUtil.mixWithGain(
						TrackTemplates.baseTemplate(0.6F)
							.then(particles((byte)2, (short)1426, 1, 16, 0.0F, 0.9375F, particleSource))
							.withPattern(pattern(273))
						, ramp(273, 0, 9, 11, 0.5F, 360.0F), 0.4F
					).then(pulse(1, 0.4F))
					.then(particles((byte)2, (short)1426, 1, 16, 333.33334F, 0.9375F, particleSource))
					.then(particles((byte)2, (short)1407, 2, 16, 333.33334F, 0.625F, particleSource))
					.then(particles((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, particleSource))
					.then(waves(2, 1, 480.0F, 960.0F))
				, ripple(273, 1, 11, 8, 0.5F), 0.52F)
				, ripple(273, 1, 11, 8, 0.5F), 0.62F)
				.then(ripple(273, 1, 11, 8, 0.25F))
				.then(fade(16, 1))
			, shimmer(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
			.then(tint(0.4F))
			.then(fade(16, 0))
			.end()
			.finish()
			.end();
		chain = built;
		built.attachTo(GameLoadTask.current);
		
		GameLoadTask.register(chain);
		
		return this;
	}
}
