/*
 * Builds one effect's sound graph as a nested LayerBuilder chain, stores it in this.layer, binds
 * it with the default load options and registers it with GameLoadTask. build returns this object,
 * so calls can be chained.
 */
package app.game;

public final class BattleStageBuilderA extends Effect {
	public BattleStageBuilderA(final Context4 _unit) {
		super(_unit);
	}

	@Override
	public final Effect build() {
		// mixWithGain combines the chain built so far with a second slice of filter 426 at gain
		// 0.4. The chain then continues on its result, and the trailing endGroup calls close the
		// groups opened before it, with two empty groups at the end.
		final LayerBuilder layerBuilder = AudioMixUtil.mixWithGain(
				LayerBuilder.create().beginGroup().add(this.createBand((byte) 2, (short) 1493, 1, 14, 0.0f, 0.625f, this.resource))
						.add(this.createBand((byte) 2, (short) 1376, 1, 14, 2166.6667f, 0.0f, this.resource)).add(this.createNoise(1, 1, 1600.0f, 480.0f))
						.setGain(0.6f).endGroup().beginGroup().add(this.createBand((byte) 2, (short) 1502, 2, 16, 500.0f, 0.9375f, this.resource))
						.add(this.createBand((byte) 2, (short) 1502, 2, 16, 750.0f, 0.9375f, this.resource)).setPreset(this.createFilter(426))
						.add(this.createSlice(426, 0, 11, 8, 0.4f)),
				this.createSlice(426, 1, 11, 8, 0.4f), 0.4f).add(this.createShaper(16, 2, 2, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
				.add(this.createComb(16, 2, 2, 0.016f, 0.064f, 0.0f, 0.5f)).endGroup().endGroup().endGroup().beginGroup().setGain(0.6f).endGroup()
				.beginGroup().endGroup();
		// The field is set before bind and setLayer, so the registered layer and this.layer are
		// the same builder.
		this.layer = layerBuilder;
		layerBuilder.bind(GameLoadTask.DEFAULT_OPTIONS);
		GameLoadTask.setLayer(this.layer);
		return this;
	}
}
