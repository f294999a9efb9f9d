/*
 * Builds an intro timeline for one actor. It turns overlay 18 on, fades in and tints up, then
 * plays three timed effects and particle resource 167 with three emitters, followed by a pose
 * change with a shake. A second block turns the overlay off, resets the pose, tints back down and
 * fades out. The timeline is attached to the shared load stage and registered, and build returns
 * this.
 */
package app.game;

public final class IntroScene extends Effect
{
	public IntroScene(Context4 unit)
	{
		super(unit);
	}

	public final Effect build()
	{
		LayerBuilder layer;
		// The closing tint and fade reverse the ranges of the opening ones: 0 to 0.625 and then
		// 0.625 to 0, and 0 to 0.75 and then 0.75 to 0.
		LayerBuilder layerRef = layer = Combiner.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin()
				.append(toggleOverlay(18, true)).add(waitStep(1, 0.4F)), fadeStep(4, 31, 0.0F, 0.75F, 0.075F))
				.add(tintStep(16, 0.25F, 0.0F, 0.625F, Config.toGdxColor(31)))
				.add(effectStep((byte) 2, (short) 1421, 2, 16, 0.0F, 0.9375F, actor))
				.add(effectStep((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, actor))
				.add(effectStep((byte) 2, (short) 1426, 2, 16, 333.33334F, 0.9375F, actor)).append(loadStep(167))
				.add(emitStep(167, 0, 11, 8, 0.5F)).add(emitStep(167, 1, 11, 8, 0.5F)).add(emitStep(167, 2, 11, 8, 0.5F))
				.add(poseStep(16, 1)), shakeStep(16, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F)).add(pauseStep(0.4F)).end().begin()
				.append(toggleOverlay(18, false)).add(poseStep(16, 0)).add(tintStep(16, 0.25F, 0.625F, 0.0F, Config.toGdxColor(31))),
				fadeStep(4, 31, 0.75F, 0.0F, 0.075F));
		timeline = layer;
		layerRef.attachTo(GameLoadTask.stage);
		GameLoadTask.register(timeline);
		return this;
	}
}
