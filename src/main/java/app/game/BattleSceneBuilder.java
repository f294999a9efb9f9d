/*
 * Builds a battle effect as one registered layer: a base template of 0.4 with three emitters and
 * two sprites on the spawn points of 556, combined with a gradient, then a 0.4 fade, then combined
 * with a second gradient whose two middle values are swapped (0.75 and 0.0 instead of 0.0 and
 * 0.75).
 */
package app.game;

public final class BattleSceneBuilder extends Effect
{
	public BattleSceneBuilder(Context4 unit)
	{
		super(unit);
	}

	@Override
	public final Effect build()
	{
		LayerBuilder layer;
		this.layer = layer = Combiner.combine(NodeOps.combine(TrackTemplates
				.baseTemplate(0.4F)
				.append(this.emitter((byte)2,
						(short)1474,
						1,
						14,
						0.0F,
						0.625F,
						this.atlas))
				.append(this.emitter((byte)2,
						(short)1784,
						2,
						14,
						0.0F,
						0.859375F,
						this.atlas))
				.append(this.emitter((byte)2,
						(short)1509,
						1,
						14,
						666.6667F,
						0.546875F,
						this.atlas))
				.withSpawns(this.spawnPoints(556))
				.append(this.sprite(556, 0, 9, 8, 0.5F))
				.append(this.sprite(556, 1, 9, 8, 0.5F)),
				this.gradient(14,
						0.25F,
						0.0F,
						0.75F,
						Config.toGdxColor(Short.MAX_VALUE)))
				.append(this.fade(0.4F)),
				this.gradient(14,
						0.25F,
						0.75F,
						0.0F,
						Config.toGdxColor(Short.MAX_VALUE)));
		// The finished layer is attached under GameLoadTask.ROOT before it is registered.
		layer.attach(GameLoadTask.ROOT);
		GameLoadTask.register(this.layer);
		return this;
	}
}
