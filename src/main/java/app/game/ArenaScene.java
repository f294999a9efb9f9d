/*
 * Builds a scripted effect timeline for one actor and attaches it to the shared load stage. The
 * timeline chains background, layer, fade, move, effect, particle-emit, pose and sway steps
 * through LayerBuilder. The built layer is then registered, and build returns this so callers can
 * keep using the same effect.
 */
package app.game;

public final class ArenaScene extends Effect
{

	public ArenaScene(Context4 unit)
	{
		super(unit);
	}

	public final Effect build()
	{
		LayerBuilder layer;
		// The first begin/end block fades in and waits, and the second runs the main sequence. The
		// tail sets layers 0 and 1 back to true, pauses, resets the pose and fades out. Particle
		// resource 613 is loaded before its three emitters use it.
		LayerBuilder layerRef = layer = Combiner.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin()
				.append(backgroundStep(33)).append(layerStep(2, true)).add(fadeStep(4, 0, 0.0F, 0.8125F, 0.075F)).add(waitStep(1, 0.4F))
				.end().begin().add(bobStep(2, 8, 0, 0.032F)).add(fadeStep(3, 0, 0.8125F, 0.0F, 0.025F)).append(layerStep(0, false))
				.append(layerStep(1, false)).add(effectStep((byte) 2, (short) 1445, 1, 14, 0.0F, 0.9375F, actor))
				.add(effectStep((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, actor)).add(moveStep(1, 0, 0.0F, 640.0F))
				.add(moveStep(1, 1, 480.0F, 160.0F)).add(effectStep((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.9375F, actor))
				.add(effectStep((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.46875F, actor))
				.add(effectStep((byte) 2, (short) 1420, 2, 16, 833.3333F, 0.15625F, actor))
				.add(effectStep((byte) 2, (short) 1420, 2, 16, 1083.3334F, 0.0390625F, actor)).append(loadStep(613))
				.add(emitStep(613, 0, 11, 8, 0.5F)).add(emitStep(613, 1, 11, 8, 0.5F)).add(emitStep(613, 2, 11, 8, 0.5F))
				.add(poseStep(16, 1)), swayStep(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)), fadeStep(3, 0, 0.0F, 0.8125F, 0.075F))
				.append(layerStep(0, true)).append(layerStep(1, true)).add(pauseStep(0.4F)).add(poseStep(16, 0)), fadeStep(2, 0, 0.8125F, 0.125F, 0.075F));
		// The layer is stored as the timeline before registering, so the registered object is the
		// built layer.
		timeline = layer;
		layerRef.attachTo(GameLoadTask.stage);
		GameLoadTask.register(timeline);
		return this;
	}
}
