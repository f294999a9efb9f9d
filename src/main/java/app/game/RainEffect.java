/*
 * Builds a battle effect on layer 14: it toggles the layer on and fades an overlay in, then after
 * a delay of 0.6 plays sound 1708 twice with combined shakes and adds a third shake. It fades the
 * overlay out and, after another 0.6, toggles the layer off before binding and submitting the
 * layers to the current load task.
 */
package app.game;

public final class RainEffect extends Effect {

	public RainEffect(Context4 battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Effect build()
	{
		layers = NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(toggleLayer(14, 1)).add(overlayFade(4, 0, 0.0f, 0.625f, 0.05f)).delay(0.6f).end().begin().add(
					playSound((byte)2, (short)1708, 1, 14, 0.0f, 0.9375f, audio)),
				shake(14, 2, 1, 0.016f, 0.096f, 0.8000488f, -0.39990234f)).add(playSound((byte)2, (short)1708, 2, 14, 0.0f, 0.9375f, audio)),
			shake(14, 2, 1, 0.016f, 0.096f, -0.19995117f, 0.39990234f)).add(shake(14, 1, 1, 0.016f, 0.064f, 1.0f, 1.0f)).add(overlayFade(4, 0, 0.625f, 0.0f, 0.05f))
			.delay(0.6f).add(toggleLayer(14, 0)).end().begin().end();
		layers.bind(GameLoadTask.current);
		GameLoadTask.submit(layers);
		return this;
	}
}
