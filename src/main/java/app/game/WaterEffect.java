/*
 * Builds a battle effect: a screen fade, then sound 1471, a view move, sounds 1424 and 1469, and
 * sprite 562 with three sprite effects, with layer 16 toggled on. After a delay of 0.6, a shake is
 * blended in, then comes a pause of 0.4 and layer 16 is toggled off.
 */
package app.game;

public final class WaterEffect extends Effect {

	public WaterEffect(Context4 battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Effect build()
	{
		layers = MathUtils.blendAll(LayerBuilder.create().begin().add(fadeScreen(1, 0.4f)).end().begin().add(playSound((byte)2, (short)1471, 1, 16, 0.0f, 0.859375f, audio)).add(
					moveView(1, 0, 0.0f, 1280.0f)).add(playSound((byte)2, (short)1424, 2, 16, 666.6667f, 0.9375f, audio))
							.add(playSound((byte)2, (short)1469, 1, 16, 666.6667f,
			0.78125f, audio)).attach(loadSprite(562))
									.add(spriteEffect(562, 0, 11, 8, 0.5f)).add(spriteEffect(562, 1, 11, 8, 0.5f)).add(spriteEffect(562, 2, 11, 8, 0.5f)).add(toggleLayer(16, 1)).next()
									.delay(
				0.6f).begin(), shake(16, 2, 3, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
									.add(pause(0.4f)).add(toggleLayer(16, 0)).end().begin().end();
		// The layers are bound and submitted only after the whole chain is built.
		layers.bind(GameLoadTask.current);
		GameLoadTask.submit(layers);
		return this;
	}


}
