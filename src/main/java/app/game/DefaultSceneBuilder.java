/*
 * Builds one fixed layered effect, sets it up against the loading scene context and installs it as
 * the root layer.
 */
package app.game;

/**
 * Default scene built by layering a fixed set of nodes.
 */
public final class DefaultSceneBuilder extends Effect
{
	public DefaultSceneBuilder(Context4 context)
	{
		super(context);
	}

	@Override
	public final Effect build()
	{
		// The inner builder chain is wrapped by one mixWithGain at 0.12 and then eleven
		// ColorBlend.blend calls. Each call pairs the previous result with a stripe and a value
		// rising in steps of 0.12 up to 0.6, then in steps of 0.02 up to 0.74. The last five
		// stripes use 3 and 1560 where the first six use 2 and 1800. The closing steps mirror the
		// opening ones, with the ramp running from 0.625 down to 0.0, the gradient from 0.75 down
		// to 0.0 and tween(16, 0). mixer and rootLayer refer to the same object.
		LayerBuilder mixer = rootLayer = AudioMixUtil.mixWithGain(
				ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
						ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
								AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(wave(0, 0.4F)).add(ramp(2, 32767, 0.0F, 0.625F, 0.075F)).
												add(bypass((byte) 2, (short) 1495, 1, 14, 0.0F, 0.9921875F, resourceEntry)).
												add(bypass((byte) 2, (short) 1495, 1, 14, 916.6667F, 0.9921875F, resourceEntry)).
												add(bypass((byte) 2, (short) 1523, 2, 14, 0.0F, 0.9921875F, resourceEntry)).
												add(noise(2, 1, 2400.0F, 480.0F)).withFilter(shapeOf(663)).
												add(gradient(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(10590))).
												add(tween(16, 1)).add(spark(663, 5, 9, 8, 0.5F)).add(spark(663, 6, 9, 8, 0.5F)),
										stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.12F),
								stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.24F), stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.36F),
								stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.48F), stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.6F),
								stripe(663, 2, 9, 11, 0.5F, 1800.0F), 0.62F), stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.64F),
								stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.66F), stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.68F),
								stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.7F), stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.72F),
								stripe(663, 3, 9, 11, 0.5F, 1560.0F), 0.74F).
						add(stripe(663, 3, 9, 11, 0.5F, 1680.0F)).add(wave(1, 0.8F)).end().end().end().begin(),
				gradient(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(10590)), 0.1F).
				add(ramp(2, 32767, 0.625F, 0.0F, 0.075F)).add(tween(16, 0)).add(fade(0.4F)).end().end().end().begin().end();
		// Setup against the shared scene context runs before the layer is installed.
		mixer.setup(GameLoadTask.sceneContext);
		GameLoadTask.install(rootLayer);
		return this;
	}
}
