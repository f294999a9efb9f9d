/*
 * Builds a battle effect as a chain of layer groups: a screen fade, then sprite 255 with three
 * sprite effects, layer 16 toggled on and three sounds mixed in, two shakes blended over that,
 * then a pause of 0.4 and layer 16 toggled off.
 */
package app.game;

public final class FireEffect extends Effect {

	public FireEffect(Context4 battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Effect build()
	{
		layers = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fadeScreen(1, 0.4f)).end().begin()
				.attach(loadSprite(255)).add(spriteEffect(255, 0, 11, 8, 0.5f)).add(
				spriteEffect(255, 1, 11, 8, 0.5f)).add(spriteEffect(255, 2, 11, 8, 0.5f)).add(toggleLayer(16, 1)).add(
						playSound((byte)2, (short)1416, 1, 16, 0.0f, 0.9765625f, audio)).add(playSound((byte)2, (short)1376, 1, 16, 583.3333f, 0.0f, audio)),
				playSound((byte)2, (short)1460, 2, 16, 583.3333f, 0.9375f, audio), 0.8f),
				shake(16, 2, 1, 0.016f, 0.048f, 0.30004883f, -0.30004883f), 1.0f),
				shake(16, 2, 4, 0.016f, 0.032f, 0.050048828f, -0.050048828f))
				.add(pause(0.4f)).add(toggleLayer(16, 0)).end().begin().end();
		// Binding and submitting come only after layers holds the finished chain; build returns
		// this so the call can be chained.
		layers.bind(GameLoadTask.current);
		GameLoadTask.submit(layers);
		return this;
	}
}
