/*
 * Builds one emitter group tagged with a spawn trigger, sets it up and registers it as a layer.
 */
package app.game;

public final class PumpkinsDelightEffect extends Effect {

	public PumpkinsDelightEffect(Context4 source) {
		super(source);
	}

	@Override
	public final Effect build() {
		effect = LayerBuilder.create()
			.group()
				.add(emitter((byte) 2, (short) 1562, 1, 14, 250.00F, 1.00F, texture))
					.tag(trigger("spawn_pumpkings_delight"))
		.end();
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}

	/**
	 * The effect is never locked out, whether the hit flag is true or false.
	 */
	@Override
	public final boolean isLockedOut(boolean hit) {
		return false;
	}
}
