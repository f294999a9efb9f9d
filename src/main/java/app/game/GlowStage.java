/*
 * Builds a one-shot effect timeline. Layer 1 fades in its own group, then three sound cues and
 * three frames of sheet 536 play and layer 16 is switched on. After a 0.2 step delay an
 * oscillation is blended in, and the layer is reset and faded. The result goes to region, the
 * shared stage and the register list.
 */
package app.game;

public final
class GlowStage
extends Effect
{

	public GlowStage(Context4 follow)
	{
		super(follow);
	}

	@Override
	public final
	Effect build()
	{
		LayerBuilder timeline
		=
		MathUtils.blendAll(
			LayerBuilder.create().beginGroup().add(fadeLayer(1, 0.4F)).endGroup().beginGroup()
			.add(soundCue((byte) 2, (short) 1511, 1, 16, 166.66667F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1407, 2, 16, 166.66667F, 0.8984375F, target))
			.add(soundCue((byte) 2, (short) 1376, 2, 16, 1083.3334F, 0.0F, target))
			.useSheet(frameSheet(536))
			.add(frame(536, 0, 11, 8, 0.5F))
			.add(frame(536, 1, 11, 8, 0.25F))
			.add(frame(536, 2, 11, 8, 0.25F))
			.add(setLayer(16, 1)).nextStep().delay(0.2F).beginGroup(),
			oscillate(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
		)
		.add(setLayer(16, 0)).add(fadeAll(0.4F)).endGroup().beginGroup().endGroup();

		// register reads this.region, so this assignment must stay first.
		this.region = timeline;

		timeline.attach(GameLoadTask.stage);

		GameLoadTask.register(this.region);

		return this;
	}
}
