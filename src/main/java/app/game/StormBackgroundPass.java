/*
 * Builds a background chain at alpha 0.6 from a 0.6 base template. It sets tints 14 and 16 to 1
 * and adds three sprites and three ramps, overlay 488 with four particle layers, and a ripple and
 * gradient rising to 0.75. It folds in another gradient at factor 0.4 and a color layer at 1.6,
 * then brings the gradients and the ripple back down from 0.75 to 0 and returns both tints to 0.
 */
package app.game;

/** Background effect built from a chain of timed steps. */
public final class StormBackgroundPass extends Effect
{
	public StormBackgroundPass (Context4 unit) { super(unit); }

	@Override public final Effect build ()
	{
		chain =
			NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).add(tint(14, 1))
				.add(sprite((byte)2, (short)1763, 1, 14, 166.66667f, 0.9375f, sheet)).add(ramp(1, 0, 320.0f, 1600.0f))
				.add(ramp(1, 1, 1280.0f, 480.0f)).add(sprite((byte)2, (short)1376, 1, 14, 2833.3333f, 0.0f, sheet))
				.add(sprite((byte)2, (short)1517, 2, 14, 83.333336f, 0.78125f, sheet))
				.add(ramp(2, 1, 560.0f, 640.0f))

				.apply(overlay(488))
				.add(particles(488, 0, 0, 8, 1.0f))
				.add(particles(488, 2, 0, 8, 0.0f))
				.add(particles(488, 1, 0, 8, 1.0f))
				.add(particles(488, 3, 0, 8, 0.0f))
				.add(ripple(4, 0, 0.0f, 0.75f, 0.05f))
				.add(gradient(16, 0.5f, 0.0f, 0.75f, Config.toGdxColor(12684))),

				gradient(14, 0.5f, 0.0f, 0.75f, Config.toGdxColor(12684)), 0.4f)
				.add(tint(16, 1)),
				colorLayer(16, 2, 13, 0.032f, 0.016f, 0.30004883f, 0.0f), 1.6f)
				.add(gradient(16, 0.5f, 0.75f, 0.0f, Config.toGdxColor(12684)))
				.add(gradient(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(12684))),

			ripple(4, 0, 0.75f, 0.0f, 0.05f))
			.add(tint(14, 0))
			.add(tint(16, 0))
			.alpha(0.6f).end().begin().end();

		// Gives the chain the shared palette before registering it with GameLoadTask; build
		// returns this so a caller can chain further calls.
		chain.setPalette(GameLoadTask.palette);
		GameLoadTask.register(chain);
		return this;
	}
}
