/*
 * Builds a background chain from a 0.4 sweep, then three timed sprites with overlay 228 and a
 * particle layer. That group passes through mixWithGain twice, with further particle layers at
 * factors 0.2 and 0.36. Tint 16 is set to 1, a color layer is added, glow is combined in, and the
 * chain ends with a 0.4 fade and tint 16 back at 0.
 */
package app.game;

/** Background effect built from a chain of timed steps. */
public final class ForestBackgroundPass extends Effect
{
	public ForestBackgroundPass (Context4 unit) { super(unit); }

	@Override public final Effect build ()
	{
		chain =
			NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(sweep(1, 0.4f)).end().begin()
				.add(sprite((byte)2, (short)1421, 1, 16, 0.0f, 0.9375f, sheet))
				.add(sprite((byte)2, (short)1420, 1, 16, 250.0f, 0.9375f, sheet))
				.add(sprite((byte)2, (short)1424, 2, 16, 250.0f, 0.625f, sheet)).apply(overlay(228)).add(particles(228, 1, 11, 8, 0.5f)),
				particles(228, 2, 11, 8, 0.5f), 0.2f), particles(228, 0, 11, 8, 0.5f), 0.36f).add(tint(16, 1))
				.add(colorLayer(16, 2, 1, 0.016f, 0.032f, 1.0f, 0.0f)),
				glow(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(fade(0.4f)).add(tint(16, 0)).end().begin().end();

		// Gives the finished chain the shared palette, then registers it with GameLoadTask; build
		// returns this, so a caller can chain further calls on the effect.
		chain.setPalette(GameLoadTask.palette);
		GameLoadTask.register(chain);
		return this;
	}
}
