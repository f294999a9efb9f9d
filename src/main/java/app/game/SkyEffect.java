/*
 * Builds a battle effect from sprite 714 in timed groups. The first group has a screen fade, an
 * overlay fade in, sound 1916, a view move, sprite effects 5 and 6, and moving sprite effects
 * blended in with values from 0.12 to 0.96, ending with another screen fade. After a delay of
 * 1.08, more moving effects follow with values 1.2 to 1.52, and layer 16 is toggled on. After
 * 2.32, sound 1867 plays twice with a shake and a sway, and sprite effects 0 and 1 are blended at
 * 2.52 and 2.72. A final group pauses and toggles layer 16 off, combined with an overlay fade out.
 */
package app.game;

public final class SkyEffect extends Effect {

	public SkyEffect(Context4 battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Effect build()
	{
		layers =
			NodeOps.combine(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend
					.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend
							.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder
									.create().begin().add(fadeScreen(0, 0.4f)), overlayFade(4, 32767, 0.0f, 0.625f, 0.075f))
									.add(playSound((byte)2, (short)1916, 1, 14, 0.0f, 0.625f, audio))
									.add(moveView(1, 1, 1600.0f, 1600.0f)).attach(loadSprite(714)), spriteEffect(714, 5, 9, 8, 0.5f), 0.12f),
									spriteEffect(714, 6, 9, 8, 0.5f), 0.24f),
									movingSpriteEffect(714, 2, 9, 11, 0.5f, 1800.0f), 0.36f), movingSpriteEffect(714, 3, 9, 11, 0.5f, 1800.0f), 0.48f),
									movingSpriteEffect(714, 4, 9, 11, 0.5f, 1800.0f), 0.6f), movingSpriteEffect(714, 2, 9, 11, 0.5f, 1800.0f), 0.72f),
									movingSpriteEffect(714, 4, 9, 11, 0.5f, 1800.0f), 0.84f), movingSpriteEffect(714, 2, 9, 11, 0.5f, 1800.0f), 0.96f)
									.add(movingSpriteEffect(714, 3, 9, 11, 0.5f, 1800.0f)).add(fadeScreen(1, 0.6f)).end().end().next().delay(1.08f).begin(),
									movingSpriteEffect(714, 4, 9, 11, 0.5f, 1800.0f), 1.2f), movingSpriteEffect(714, 2, 9, 11, 0.5f, 1800.0f), 1.32f),
									movingSpriteEffect(714, 4, 9, 11, 0.5f, 1800.0f), 1.52f).add(toggleLayer(16, 1)).end().end().next().delay(2.32f).begin()
								.add(playSound((byte)2, (short)1867, 2, 16, 0.0f, 0.234375f, audio))
								.add(playSound((byte)2, (short)1867, 2, 16, 500.0f, 0.15625f, audio))
								.add(shake(16, 2, 6, 0.0f, 0.096f, 0.19995117f, -0.19995117f))
								.add(sway(16, 2, 20, 0.0f, 0.032f, 0.30004883f, 0.0f)), spriteEffect(714, 0, 11, 8, 0.5f), 2.52f)
							.add(spriteEffect(714, 0, 11, 8, 0.5f)), spriteEffect(714, 1, 11, 8, 0.5f), 2.72f).add(spriteEffect(714, 1, 11, 8, 0.5f)).end().end()
							.end().begin().end().begin().add(pause(0.25f)).add(toggleLayer(16, 0)),
				overlayFade(4, 32767, 0.625f, 0.0f, 0.075f));
		// As in the other effects, the finished chain is bound to the current load task and
		// submitted before build returns.
		layers.bind(GameLoadTask.current);
		GameLoadTask.submit(layers);
		return this;
	}
}
