/*
 * Builds a one-shot effect timeline. A fade on layer 0 and four sound cues at rising offsets come
 * first, then layer 14 is switched on and frames of sheet 592 play. That group is mixed, drifted
 * and blended with an oscillation, then layer 14 is reset and everything fades. The built timeline
 * is stored in region, attached to the shared stage and registered.
 */
package app.game;

public final
class BloomStage
extends Effect
{
	
	public BloomStage(Context4 follow)
	{
		super(follow);
	}

	@Override
	public final
	Effect build()
	{
		// The eighth frame is passed to mixWithGain with 1.7F, not added to the group, so only the
		// group gets drift added before the oscillation is blended in.
		LayerBuilder timeline
		=
		MathUtils.blendAll(
			AudioMixUtil.mixWithGain(
				LayerBuilder.create().beginGroup().add(fadeLayer(0, 0.4F))
				.add(soundCue((byte) 2, (short) 1452, 1, 14, 0.0F, 0.8984375F, target))
				.add(soundCue((byte) 2, (short) 1452, 2, 14, 416.66666F, 0.8984375F, target))
				.add(soundCue((byte) 2, (short) 1452, 1, 14, 666.6667F, 0.8984375F, target))
				.add(soundCue((byte) 2, (short) 1359, 2, 14, 1666.6666F, 0.9375F, target))
				.add(setLayer(14, 1))
				.useSheet(frameSheet(592))
				.add(frame(592, 0, 9, 8, 0.5F))
				.add(frame(592, 7, 9, 8, 0.5F))
				.add(frame(592, 1, 9, 8, 0.5F))
				.add(frame(592, 2, 9, 8, 0.5F))
				.add(frame(592, 3, 9, 8, 0.5F))
				.add(frame(592, 4, 9, 8, 0.5F))
				.add(frame(592, 5, 9, 8, 0.5F)),
				frame(592, 6, 9, 8, 0.5F),
				1.7F
			)
			.add(drift(14, 2, 1, 0.016F, 0.048F, 0.0F, 0.30004883F)),
			oscillate(14, 2, 1, 0.016F, 0.048F, 0.0F, 0.30004883F)
		)
		.add(setLayer(14, 0)).add(fadeAll(0.4F)).endGroup().beginGroup().endGroup();

		// Assign region first, because register reads this.region and would get the old value
		// otherwise.
		this.region = timeline;

		timeline.attach(GameLoadTask.stage);

		GameLoadTask.register(this.region);

		return this;
	}
}
