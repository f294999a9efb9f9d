package app.game;

public final class PumpkinsDelightEffect extends Scene3 {

	public PumpkinsDelightEffect(BattleUnit source) {
		super(source);
	}

	@Override
	public final Scene3 buildEffect() {
		// A single emitter tagged with a named trigger; the layer is set up before it is
		// registered.
		effect = LayerBuilder.start()
			.group()
				.add(emitter((byte) 2, (short) 1562, 1, 14, 250.00F, 1.00F, texture))
					.tag(trigger("spawn_pumpkings_delight"))
		.end();
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}

	@Override
	public final boolean isRepeatable(boolean hit) {
		// Never repeats, whether or not it hit.
		return false;
	}
}
