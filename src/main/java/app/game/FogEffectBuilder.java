/*
 * Builds a fog effect from a flash, smoke, timed particle bursts, a mask with five sprays, tints,
 * a wave and a closing fade. The chain is stored in the inherited effect field, given the default
 * blend and attached through GameLoadTask.
 */
package app.game;

public final class FogEffectBuilder extends Effect {
	public FogEffectBuilder(Context4 context) {
		super(context);
	}

	@Override
	public final Effect build() {
		effect = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().wrap().add(flash(1, 0.4f)).end().wrap().add(smoke(14, 2, 3, 0.016f, 0.096f, 1, 0)).add(particles((byte) 2, (short) 1411, 1, 16, 1000 / 3f, 0.9375f, entry)).add(particles((byte) 2, (short) 1376, 1, 16, 1250, 0, entry)).add(particles((byte) 2, (short) 1447, 2, 16, 0, 0.78125f, entry)).add(particles((byte) 2, (short) 1420, 1, 16, 1000, 0.9375f, entry)).add(particles((byte) 2, (short) 1424, 2, 16, 1000, 0.78125f, entry)).withMask(mask(468)).add(spray(468, 3, 11, 8, 0.5f)).add(spray(468, 4, 11, 8, 0.5f)).add(spray(468, 2, 11, 8, 0.5f)).add(spray(468, 1, 11, 8, 0.5f)), spray(468, 0, 11, 8, 0.5f), 0.8f).add(tint(16, 1)), wave(16, 2, 2, 0, 0.032f, -0.19995117f, 0.19995117f)).add(tint(16, 0)).add(fade(0.4f)).end().wrap().end();
		effect.setBlend(GameLoadTask.defaultBlend);
		GameLoadTask.attach(effect);

		// The built chain is read from the effect field; the builder itself is returned.
		return this;
	}
}
