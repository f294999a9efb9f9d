/*
 * Builds a background chain at alpha 0.6 from a 0.6 base template. It adds a trail, mirrors and
 * ripples, a pulse, shadow 18 on, overlay 639, sprite 1806 and a tint. Three gradients in colour
 * 31 are then folded in through mixWithGain at factors 0.64, 0.96 and 1.28. Later steps add more
 * ripples and repeat the mirror and shadow calls with the opposite flags, ending with tint 14 at
 * 0.
 */
package app.game;

/** Background effect built from a chain of timed steps. */
public final class MountainBackgroundPass extends Effect
{
	public MountainBackgroundPass (Context4 unit) { super(unit); }

	@Override public final Effect build ()
	{
		chain =
			NodeOps.combine(NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(
				TrackTemplates.baseTemplate(0.6f).apply(trail(38)).apply(mirror(2, true)),
				ripple(4, 0, 0.0f, 1.0f, 0.05f)).apply(mirror(0, false)).apply(mirror(1, false)).add(ripple(3, 0, 0.8125f, 0.0f, 0.05f))
				.add(pulse(4, 0, 24, 2.88f)).apply(shadow(18, true)).apply(overlay(639))
				.add(sprite((byte)2, (short)1806, 1, 14, 0.0f, 0.9921875f, sheet)).add(tint(14, 0)).finish().alpha(0.32f).begin(),
				glow(14, 2, 6, 0.032f, 0.064f, -0.100097656f, 0.100097656f), 0.64f),
				gradient(14, 0.5f, 0.0f, 0.625f, Config.toGdxColor(31)), 0.96f),
				gradient(14, 0.5f, 0.625f, 0.0f, Config.toGdxColor(31)), 1.28f),
				gradient(14, 0.5f, 0.0f, 0.625f, Config.toGdxColor(31))), ripple(3, 0, 0.0f, 1.0f, 0.05f))
			.add(ripple(2, 0, 1.0f, 0.0f, 0.025f)).apply(mirror(0, true))
			.apply(mirror(1, true)).apply(mirror(2, false))
			.add(gradient(14, 0.5f, 0.625f, 0.0f, Config.toGdxColor(31))).add(tint(14, 0))
			.apply(shadow(18, false))

			.alpha(0.6f).end().begin().end();

		// Gives the chain the shared palette before registering it with GameLoadTask; build
		// returns this so a caller can chain further calls.
		chain.setPalette(GameLoadTask.palette);
		GameLoadTask.register(chain);
		return this;
	}
}
