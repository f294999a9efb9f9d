/*
 * Builds a chime effect by chaining particle bursts, waves, smoke, a mask with sprays, tints and
 * scaling into one layered node tree. The finished chain is stored in the inherited effect field,
 * given the default blend and attached through GameLoadTask. build returns the builder itself, not
 * the chain.
 */
package app.game;

public final class ChimeEffectBuilder extends Effect {
	public ChimeEffectBuilder(Context4 context) {
		super(context);
	}

	@Override
	public final Effect build() {
		effect = AudioMixUtil.mixWithGain(MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(TrackTemplates.baseTemplate(0.6f).add(particles((byte) 2, (short) 1478, 2, 14, 0, 0.9375f, entry)), wave(14, 1, 1, 0.016f, 0.128f, 0.6999512f, 0.5f)).add(smoke(14, 2, 6, 0, 0.032f, 0.30004883f, 0)).add(particles((byte) 2, (short) 1867, 2, 14, 1000 / 6f, 0.546875f, entry)).add(particles((byte) 2, (short) 1376, 2, 14, 2000 / 3f, 0, entry)), particles((byte) 2, (short) 1849, 1, 14, 1600 / 3f, 0.546875f, entry), 0.6f).add(wave(14, 1, 1, 0.016f, 0.128f, 1, 1)).withMask(mask(421)), spray(421, 0, 9, 8, 0.4f)).add(tint(16, 1)).scale(0.6f).end().wrap(), spray(421, 1, 11, 8, 0.4f), 0.4f).add(particles((byte) 2, (short) 1420, 1, 16, 0, 0.9375f, entry)).add(particles((byte) 2, (short) 1420, 2, 16, 500 / 6f, 0.9375f, entry)).add(particles((byte) 2, (short) 1420, 1, 16, 1000 / 6f, 0.9375f, entry)).add(smoke(16, 2, 6, 0, 0.032f, 0.30004883f, 0)).end().end().end().wrap().scale(0.6f).add(tint(16, 0)).end().wrap().end();
		// The blend is set on the object just stored in effect, so it applies to the whole
		// finished chain.
		effect.setBlend(GameLoadTask.defaultBlend);
		GameLoadTask.attach(effect);

		// Callers read the built result from the effect field; the return value is this builder.
		return this;
	}
}
