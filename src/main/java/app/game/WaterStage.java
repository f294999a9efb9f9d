/*
 * Builds a water battle effect: fog, four tile layers and five sprites under mask 521, shadows and
 * ambient light, then the shared renderer and registration.
 */
package app.game;

public final class WaterStage extends Effect {
	public WaterStage(Context4 battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Effect build() {
		// The three shadow calls share all arguments except the last two, whose signs flip in the
		// outermost call. The inner two come with 0.4f and 0.8f, and the outer MathUtils.blendAll
		// call takes no float. tint(16, 1) inside the masked run is matched by tint(16, 0) after
		// the ambient step.
		layer = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create()
				.begin()
				.add(fog(1, 0.4f))
				.end()
				.begin()
				.add(tileLayer((byte) 2, (short) 1423, 1, 16, 0.0f, 0.9921875f, tileSource))
				.add(tileLayer((byte) 2, (short) 1423, 1, 16, 366.66666f, 0.9921875f, tileSource))
				.add(tileLayer((byte) 2, (short) 1423, 2, 16, 666.6667f, 0.625f, tileSource))
				.add(tileLayer((byte) 2, (short) 1438, 1, 16, 666.6667f, 0.9375f, tileSource))
				.withMask(maskLayer(521))
				.add(sprite(521, 0, 11, 8, 0.5f))
				.add(sprite(521, 1, 11, 8, 0.875f))
				.add(sprite(521, 2, 11, 8, 1.0f))
				.add(sprite(521, 3, 11, 8, 1.0f))
				.add(sprite(521, 4, 11, 8, 0.75f))
				.add(tint(16, 1)),
				shadow(16, 2, 1, 0.0f, 0.096f, 0.19995117f, -0.19995117f), 0.4f
				),
				shadow(16, 2, 1, 0.0f, 0.096f, 0.19995117f, -0.19995117f), 0.8f
				),
				shadow(16, 2, 1, 0.0f, 0.096f, -0.19995117f, 0.19995117f))
				.add(ambient(0.4f))
				.add(tint(16, 0))
				.end()
				.begin()
				.end();
		layer.setRenderer(GameLoadTask.renderer);
		GameLoadTask.register(layer);
		return this;
	}
}
