/*
 * Builds a grass battle effect and registers it. build() chains LayerBuilder groups: fog, then
 * fourteen tile layers with wave and ripple under mask 550, then layered sprites and a wave, then
 * a group at alpha 0.6 and an empty group. The result gets the shared renderer and is registered
 * with GameLoadTask. build() returns this so callers can chain it after construction.
 */
package app.game;

public final class GrassStage extends Effect {
	public GrassStage(Context4 battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Effect build() {
		// Across the tile layers the fifth argument climbs in steps of about 166.67, from 83.33 to
		// 2250, while the sixth falls within each run. The innermost mixWithGain takes a sprite
		// with 0.2f. Each ColorBlend.blend wrapped around it adds a sprite or wave with a larger
		// float: 0.6, 0.8, 1.0, 1.4 and 2.4.
		layer = ColorBlend.blend(
				ColorBlend.blend(
				ColorBlend.blend(
				ColorBlend.blend(
				ColorBlend.blend(
				AudioMixUtil.mixWithGain(LayerBuilder.create()
				.begin()
				.add(fog(0, 0.6f))
				.end()
				.begin()
				.add(tileLayer((byte) 2, (short) 1461, 1, 14, 83.333336f, 0.9375f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 14, 250.0f, 0.8984375f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 1, 14, 416.66666f, 0.546875f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 14, 583.3333f, 0.390625f, tileSource))
				.add(tileLayer((byte) 2, (short) 1461, 1, 16, 666.6667f, 0.9375f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 16, 916.6667f, 0.8984375f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 1, 16, 1083.3334f, 0.78125f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 16, 1250.0f, 0.703125f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 1, 16, 1416.6666f, 0.625f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 16, 1583.3334f, 0.546875f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 1, 16, 1750.0f, 0.46875f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 16, 1916.6666f, 0.390625f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 1, 16, 2083.3333f, 0.3125f, tileSource))
				.add(tileLayer((byte) 2, (short) 1454, 2, 16, 2250.0f, 0.234375f, tileSource))
				.add(ripple(2, 0, 0.0f, 0.5f, 0.075f))
				.add(wave(14, 2, 30, 0.0f, 0.032f, 0.19995117f, 0.0f))
				.withMask(maskLayer(550)),
				sprite(550, 0, 9, 8, 0.4f), 0.2f),
				sprite(550, 2, 9, 8, 0.4f), 0.6f)
				.add(sprite(550, 1, 11, 8, 0.4f)),
				wave(16, 2, 30, 0.0f, 0.032f, 0.19995117f, 0.0f), 0.8f),
				sprite(550, 0, 11, 8, 0.4f), 1.0f),
				sprite(550, 2, 9, 8, 0.4f), 1.4f),
				sprite(550, 1, 11, 8, 0.4f), 2.4f)
				.add(ripple(2, 0, 0.5f, 0.0f, 0.075f))
				.end()
				.end()
				.end()
				.begin()
				.setAlpha(0.6f)
				.end()
				.begin()
				.end();
		
		// The renderer is attached before the layer is handed to GameLoadTask.register.
		layer.setRenderer(GameLoadTask.renderer);
		GameLoadTask.register(layer);
		return this;
	}
}
