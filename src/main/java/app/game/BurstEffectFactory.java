/*
 * Builds one effect as a single node tree. A base template starts the chain, followed by bursts,
 * tweens, a sweep, a comet, ignition and three frames of sprite sheet 226, a streak and noise
 * steps. That chain is combined with one more burst, then faded and tweened on channels 14 and 16
 * with 0.
 */
package app.game;

public final class BurstEffectFactory extends Effect
{
	public BurstEffectFactory(Context4 unit)
	{
		super(unit);
	}

	@Override
	public final Effect build()
	{
		// Each call to build replaces rootLayer with a new tree, sets its layer, and only then
		// registers it with GameLoadTask.
		this.rootLayer = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6F), burst((byte) 2, (short) 1489, 1, 14, 0.0F, 0.9921875F, this.resource)).then(tween(14, 1)).then(sweep(1, 0.4F)).close().open().then(comet(14, 2, 8, 0.016F, 0.032F, 0.19995117F, 0.0F)).startWith(ignite(226)).then(sprite(226, 0, 11, 8, 0.5F)).then(sprite(226, 1, 11, 8, 0.5F)).then(sprite(226, 2, 11, 8, 0.5F)).then(tween(16, 1)).then(streak(16, 2, 8, 0.016F, 0.032F, 0.100097656F, -0.100097656F)).then(burst((byte) 2, (short) 1883, 2, 16, 0.0F, 0.9921875F, this.resource)).then(noise(2, 1, 800.0F, 160.0F)).then(burst((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, this.resource)).then(burst((byte) 2, (short) 1815, 1, 16, 0.0F, 0.9921875F, this.resource)).then(noise(1, 1, 800.0F, 160.0F)).then(noise(1, 0, 0.0F, 960.0F)), burst((byte) 2, (short) 1376, 1, 16, 1000.0F, 0.9921875F, this.resource)).then(fade(0.4F)).then(tween(14, 0)).then(tween(16, 0)).close().open().close();
		this.rootLayer.setLayer(GameLoadTask.defaultLayer);
		GameLoadTask.register(this.rootLayer);
		return this;
	}
}
