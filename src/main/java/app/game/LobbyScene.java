/*
 * Has two builders. build registers an empty timeline. third builds a full one: a tint up,
 * particle resource 283 with two emitters, four pairs of alternating 1418 and 1376 effects, a
 * move, then a tint back down and a pause. Both attach their timeline to the shared load stage,
 * register it and return this.
 */
package app.game;

public final class LobbyScene extends Effect
{
	public LobbyScene(Context4 unit)
	{
		super(unit);
	}

	public final Effect build()
	{
		LayerBuilder layer;
		// A begin followed directly by an end gives a timeline with no steps, which is still
		// registered like any other.
		LayerBuilder layerRef = layer = LayerBuilder.create().begin().end();
		timeline = layer;
		layerRef.attachTo(GameLoadTask.stage);
		GameLoadTask.register(timeline);
		return this;
	}

	public final Effect third()
	{
		LayerBuilder layer;
		// The effect pairs start at 0, 200, 400 and 600, and each 1376 step comes 166.67 after its
		// 1418 partner, so every pair keeps the same spacing.
		LayerBuilder layerRef = layer = NodeOps.combine(LayerBuilder.create().begin().add(waitStep(0, 0.4F))
				.end().begin().add(tintStep(14, 1.25F, 0.0F, 0.625F, Config.toGdxColor(31)))
				.append(loadStep(283)).add(emitStep(283, 0, 9, 8, 0.5F)).add(emitStep(283, 1, 9, 8, 0.5F))
				.add(effectStep((byte) 2, (short) 1418, 1, 14, 0.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1376, 1, 14, 166.66667F, 0.0F, actor))
				.add(effectStep((byte) 2, (short) 1418, 1, 14, 200.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1376, 1, 14, 366.66666F, 0.0F, actor))
				.add(effectStep((byte) 2, (short) 1418, 1, 14, 400.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1376, 1, 14, 566.6667F, 0.0F, actor))
				.add(effectStep((byte) 2, (short) 1418, 1, 14, 600.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1376, 1, 14, 766.6667F, 0.0F, actor)), moveStep(1, 0, 320.0F, 1600.0F))
				.add(tintStep(14, 1.25F, 0.625F, 0.0F, Config.toGdxColor(31)))
				.add(pauseStep(0.4F)).end().begin().end();
		timeline = layer;
		layerRef.attachTo(GameLoadTask.stage);
		GameLoadTask.register(timeline);
		return this;
	}
}
