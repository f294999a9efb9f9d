/*
 * Builds one effect's sound graph and stores it in this.layer, then binds it with the default load
 * options and registers it with GameLoadTask. The graph is assembled from the inside out: a
 * mixWithGain core is wrapped by three ColorBlend.blend layers and then by MathUtils.blendAll.
 * Each wrapper takes the result so far plus one extra node, and more nodes are added after it.
 */
package app.game;

public final class BattleStageBuilderB extends Effect {
	public BattleStageBuilderB(final Context4 _unit) {
		super(_unit);
	}

	@Override
	public final Effect build() {
		// The blend gains rise outward as 0.2, 0.4, 0.6 and 0.8. The first three extra nodes are
		// slices of filter 670, and the fourth is a shaper. blendAll adds a last shaper without a
		// gain.
		final LayerBuilder layerBuilder = MathUtils.blendAll(
				ColorBlend.blend(
						ColorBlend.blend(
								ColorBlend.blend(
										AudioMixUtil.mixWithGain(
												LayerBuilder.create().beginGroup().add(this.createBand((byte) 2, (short) 1487, 1, 14, 333.33334f, 0.625f, this.resource))
														.add(this.createSweep(0, 0.4f)).endGroup().beginGroup()
														.add(this.createShaper(14, 1, 0, 0.0f, 0.32f, 0.100097656f, 0.100097656f)).setPreset(this.createFilter(670)),
												this.createSlice(670, 0, 9, 8, 0.3499756f), 0.2f).add(this.createSlice(670, 3, 9, 8, 0.25f)),
										this.createSlice(670, 1, 9, 8, 0.5f), 0.4f).add(this.createSlice(670, 2, 9, 8, 0.5f)).add(this.createSlice(670, 2, 9, 8, 0.5f)),
								this.createSlice(670, 2, 9, 8, 0.5f), 0.6f).add(this.createTone(16, 1)).add(this.createComb(14, 2, 16, 0.0f, 0.032f, 0.100097656f, 0.0f)),
						this.createShaper(14, 1, 1, 0.0f, 0.128f, 1.1999512f, 1.1999512f), 0.8f).add(this.createBand((byte) 2, (short) 1532, 1, 14, 0.0f, 0.9921875f, this.resource))
						.add(this.createBand((byte) 2, (short) 1449, 2, 14, 83.333336f, 0.9921875f, this.resource)),
				this.createShaper(14, 1, 0, 0.0f, 0.032f, 1.0f, 1.0f)).add(this.createTone(16, 0)).add(this.createExpander(0.4f)).endGroup().beginGroup().endGroup();
		// The field is set before bind and setLayer, so both see the same builder that build
		// leaves in this.layer.
		this.layer = layerBuilder;
		layerBuilder.bind(GameLoadTask.DEFAULT_OPTIONS);
		GameLoadTask.setLayer(this.layer);
		return this;
	}
}
