/*
 * Builds one effect from a chain that starts on an empty LayerBuilder with a sweep, ignition of
 * sprite sheet 381, frames 0 and 1, a ramp, bursts, noise, and frames 2 and 3. That chain is then
 * layered with alternating rising and falling gradients and ramps and two more repeats of frames 2
 * and 3, and ends with a 0.4 fade.
 */
package app.game;

public final class FireEffectFactory2 extends Effect
{
	public FireEffectFactory2(Context4 unit)
	{
		super(unit);
	}

	@Override
	public final Effect build()
	{
		// Reading inside out: mixWithGain joins the opening chain with a rising gradient at 0.32.
		// Four ColorBlend.blend wrappers add a ramp at 0.64, then gradients at 0.96, 1.28 and 1.6.
		// The .then steps between them switch ramps between 0 to 0.5 and 0.5 to 0. The outer
		// combine adds a final falling gradient.
		this.rootLayer = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(sweep(0, 0.4F)).startWith(ignite(381)).then(sprite(381, 0, 9, 8, 0.625F)).then(sprite(381, 1, 9, 8, 0.625F)).then(ramp(4, 32767, 0.0F, 0.5F, 0.05F)).then(burst((byte) 2, (short) 1540, 1, 14, 0.0F, 0.859375F, this.resource)).then(burst((byte) 2, (short) 1376, 1, 14, 2166.6667F, 0.0F, this.resource)).then(noise(1, 1, 1440.0F, 640.0F)).then(burst((byte) 2, (short) 1541, 2, 14, 0.0F, 0.8984375F, this.resource)).then(burst((byte) 2, (short) 1376, 2, 14, 750.0F, 0.0F, this.resource)).then(sprite(381, 2, 9, 8, 0.5F)).then(sprite(381, 3, 9, 8, 0.5F)), gradient(14, 0.25F, 0.0F, 0.5F, Config.toGdxColor(32767)), 0.32F).then(gradient(14, 0.5F, 0.5F, 0.0F, Config.toGdxColor(32767))), ramp(4, 32767, 0.5F, 0.0F, 0.05F), 0.64F).then(ramp(4, 32767, 0.0F, 0.5F, 0.05F)).then(sprite(381, 2, 9, 8, 0.5F)).then(sprite(381, 3, 9, 8, 0.5F)), gradient(14, 0.5F, 0.0F, 0.5F, Config.toGdxColor(32767)), 0.96F).then(ramp(4, 32767, 0.5F, 0.0F, 0.05F)), gradient(14, 0.5F, 0.5F, 0.0F, Config.toGdxColor(32767)), 1.28F).then(ramp(4, 32767, 0.0F, 0.5F, 0.05F)).then(sprite(381, 2, 9, 8, 0.5F)).then(sprite(381, 3, 9, 8, 0.5F)), gradient(14, 0.5F, 0.0F, 0.5F, Config.toGdxColor(32767)), 1.6F).then(ramp(4, 32767, 0.5F, 0.0F, 0.05F)), gradient(14, 0.5F, 0.5F, 0.0F, Config.toGdxColor(32767))).then(fade(0.4F)).close().open().close();
		// The layer is set on the new root before GameLoadTask registers it.
		this.rootLayer.setLayer(GameLoadTask.defaultLayer);
		GameLoadTask.register(this.rootLayer);
		return this;
	}
}
