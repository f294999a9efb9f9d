/*
 * Builds a background chain: tints 14 and 16 set to 1, two sprites with overlay 192 and a streak,
 * and sprite 1904 mixed in at 0.2. A sweep follows, then, at alpha 0.4, two particle layers
 * combined with a color layer. The chain ends with both tints at 0 and a 0.25 fade.
 */
package app.game;

/** Background effect built from a chain of timed steps. */
public final class ThunderBackgroundPass extends Effect
{
	public ThunderBackgroundPass (Context4 unit) { super(unit); }

	@Override public final Effect build ()
	{
		chain =
			NodeOps.combine(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).add(tint(14, 1)).add(tint(16, 1))
				.add(sprite((byte)2, (short)1421, 1, 16, 166.66667f, 0.8984375f, sheet)).apply(overlay(192))
				.add(streak(192, 2, 9, 11, 0.5f, 240.0f))
				.add(sprite((byte)2, (short)1424, 1, 16, 500.0f, 0.546875f, sheet)),

			sprite((byte)2, (short)1904, 2, 16, 500.0f, 0.9921875f, sheet), 0.2f)
			.add(sweep(1, 0.4f)).end().end().finish().alpha(0.4f).begin()
			.add(particles(192, 0, 11, 8, 0.5f)).add(particles(192, 1, 11, 8, 0.5f)),

			colorLayer(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
			.add(tint(16, 0)).add(tint(14, 0))
			.add(fade(0.25f))
			.end().begin().end();

		// Gives the chain the shared palette before registering it with GameLoadTask; build
		// returns this so a caller can chain further calls.
		chain.setPalette(GameLoadTask.palette);
		GameLoadTask.register(chain);
		return this;
	}
}
