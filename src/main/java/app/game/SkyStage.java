/*
 * Builds a sky battle effect with one tile layer and six sprites under mask 396. Ripples run 0 to
 * 0.375 and back. tint(14, 1) at the start is matched by tint(14, 0) in the alpha 0.6 group. The
 * layer is then given the shared renderer and registered.
 */
package app.game;

public final class SkyStage extends Effect {
	public SkyStage(Context4 battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Effect build() {
		layer = AudioMixUtil.mixWithGain(LayerBuilder.create()
				.begin()
				.add(fog(0, 0.6f))
				.add(tint(14, 1))
				.add(tileLayer((byte) 2, (short) 1667, 1, 14, 0.0f, 0.8984375f, tileSource))
				.withMask(maskLayer(396))
				.add(sprite(396, 2, 0, 8, 0.4f))
				.add(sprite(396, 0, 0, 8, 0.4f))
				.add(sprite(396, 4, 0, 8, 0.4f))
				.add(sprite(396, 3, 0, 8, 0.4f))
				.add(sprite(396, 1, 0, 8, 0.4f))
				.add(sprite(396, 4, 0, 8, 0.4f)),
				ripple(4, 22943, 0.0f, 0.375f, 0.025f), 1.6f)
				.add(ripple(4, 22943, 0.375f, 0.0f, 0.05f))
				.end()
				.end()
				.end()
				.begin()
				.setAlpha(0.6f)
				.add(tint(14, 0))
				.end()
				.begin()
				.end();
		layer.setRenderer(GameLoadTask.renderer);
		GameLoadTask.register(layer);
		return this;
	}
}
