/*
 * Builds an item effect as one registered layer group: a tint with 0.4, a delay, two emitters and
 * sprites 0 to 4 on the spawn points of 599, mixed with sprite 5 at 0.2 and blended with a ripple,
 * then a second delay and a 0.4 fade; an empty second group follows.
 */
package app.game;

public final class ItemSceneBuilder extends Effect
{
	public ItemSceneBuilder(Context4 unit)
	{
		super(unit);
	}

	@Override
	public final Effect build()
	{
		LayerBuilder layer;
		this.layer = layer = MathUtils.blendAll(
				AudioMixUtil.mixWithGain(LayerBuilder.create()
						.beginGroup()
						.append(this.tint(1, 0.4F))
						.append(this.delay(14, 1))
						.append(this.emitter((byte)2,
								(short)1720,
								1,
								16,
								333.33334F,
								0.9921875F,
								this.atlas))
						.append(this.emitter((byte)2,
								(short)1426,
								2,
								16,
								416.66666F,
								0.9921875F,
								this.atlas))
						.withSpawns(this.spawnPoints(599))
						.append(this.sprite(599, 0, 11, 8, 0.5F))
						.append(this.sprite(599, 1, 11, 8, 0.5F))
						.append(this.sprite(599, 2, 11, 8, 0.5F))
						.append(this.sprite(599, 3, 11, 8, 0.5F))
						.append(this.sprite(599, 4, 11, 8, 0.5F)),
						this.sprite(599, 5, 11, 8, 0.5F),
						0.2F),
				this.ripple(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
				.append(this.delay(14, 0))
				.append(this.fade(0.4F))
				.endGroup()
				.beginGroup()
				.endGroup();
		// The finished layer is attached under GameLoadTask.ROOT before it is registered.
		layer.attach(GameLoadTask.ROOT);
		GameLoadTask.register(this.layer);
		return this;
	}
}
