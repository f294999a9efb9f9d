/*
 * Builds a fog-style effect: a fade and a tinted group with gradient, shake, sound, sparks,
 * emitters and a panel. That group is mixed with a second panel at gain 0.44, then blended with a
 * reverse gradient. The result is set up against the load context and registered as a layer.
 */
package app.game;

public final class FogEffect extends Effect {

	/**
	 * Constructor method.
	 *
	 * @param source the source unit of the effect
	 */
	public FogEffect(Context4 source) {
		super(source);
	}


	@Override
	public final Effect build() {
		// The gradient runs from 0 to 0.75 in the mixed group and from 0.75 back to 0 in the
		// blended one, with the same color. Tint 14 is switched on first and off at the end.
		effect = MathUtils.blendAll(
			AudioMixUtil.mixWithGain(
				LayerBuilder.create()
				.group()
					.add(fade(0, 0.4F))
				.end()
				.group()
					.add(tint(14, 1))
					.add(gradient(14, 0.5F, 0, 0.75F, Config.toGdxColor(0x33F6)))
					.add(shake(14, 0x3, 1, 0.016F, 0.064F, -0.100097656F, -0.19995117F))
					.tag(sound(237))
					.add(spark(237, 0, 9, 8, 0.25F))
					.add(spark(237, 1, 9, 8, 0))
					.add(emitter((byte) 2, (short) 1463, 1, 14, 0.00F, 0.625F, texture))
					.add(emitter((byte) 2, (short) 1376, 1, 14, 666.6667F, 0, texture))
					.add(emitter((byte) 2, (short) 1456, 2, 14, 0.00F, 0.8984375F, texture))
					.add(panel(1, 0, 0, 640F)),
					panel(1, 1, 480F, 160F),
					0.44F
			),
			gradient(14, 0.5F, 0.75F, 0.00F, Config.toGdxColor(0x33F6))
		)
		.add(tint(14, 0))
			.add(pause(0.4F))
		.end()
		.group()
		.end();
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}
}
