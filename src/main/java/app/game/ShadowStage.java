/*
 * Builds a one-shot effect timeline. Layer 0 fades in its own group. Twelve sound cues then
 * alternate between ids 1418 and 1376, in pairs 200 apart (0 and about 166.7, 200 and about 366.7,
 * up to 1000 and about 1166.7). A move and one frame of sheet 369 follow, and layer 14 is switched
 * on. After a 0.2 step delay a tint and a drift are blended with an oscillation. The tint then
 * runs back with its two middle values swapped, and everything fades before layer 14 is reset. The
 * result is stored, attached to the stage and registered.
 */
package app.game;

public final
class ShadowStage
extends Effect
{
	
	public ShadowStage(Context4 follow)
	{
		super(follow);
	}

	@Override
	public final
	Effect build()
	{
		// Here fadeAll comes before setLayer(14, 0), the reverse of the other stages.
		LayerBuilder timeline
		=
		MathUtils.blendAll(
			LayerBuilder.create().beginGroup().add(fadeLayer(0, 0.4F)).endGroup().beginGroup()
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 0.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 166.66667F, 0.0F, target))
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 200.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 366.66666F, 0.0F, target))
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 400.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 566.6667F, 0.0F, target))
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 600.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 766.6667F, 0.0F, target))
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 800.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 966.6667F, 0.0F, target))
			.add(soundCue((byte) 2, (short) 1418, 1, 14, 1000.0F, 0.9375F, target))
			.add(soundCue((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, target))
			.add(move(1, 0, 320.0F, 1600.0F))
			.useSheet(frameSheet(369))
			.add(frame(369, 0, 9, 8, 0.5F))
			.add(setLayer(14, 1)).nextStep().delay(0.2F).beginGroup()
			.add(tint(14, 1.0F, 0.0F, 0.625F, Config.toGdxColor(31)))
			.add(drift(14, 2, 4, 0.016F, 0.016F, 0.19995117F, 0.0F)),
			oscillate(14, 2, 1, 0.016F, 0.16F, 0.100097656F, -0.100097656F)
		)
		.add(tint(14, 1.0F, 0.625F, 0.0F, Config.toGdxColor(31)))
		.add(fadeAll(0.4F)).add(setLayer(14, 0)).endGroup().beginGroup().endGroup();

		// Must come before register, which reads this.region.
		this.region = timeline;

		timeline.attach(GameLoadTask.stage);

		GameLoadTask.register(this.region);

		return this;
	}
}
