/*
 * Builds one group of four emitters, one of them tagged with a spawn trigger. The group is set up
 * against the load context and registered as a layer.
 */
package app.game;

public final class WitchHazeEffect extends Effect {

	public WitchHazeEffect(Context4 source) {
		super(source);
	}

	@Override
	public final Effect build() {
		// Two emitters take 250 and two take 4500 as their fourth argument. The trigger tag
		// follows emitter 1864.
		effect = LayerBuilder.create()
			.group()
				.add(emitter((byte) 2, (short) 1723, 2, 14, 250.00F, 0.75F, texture))
				.add(emitter((byte) 2, (short) 1763, 1, 14, 250.00F, 0.75F, texture))
				.add(emitter((byte) 2, (short) 1864, 2, 14, 4500.00F, 0.25F, texture))
					.tag(trigger("spawn_witchs_haze"))
				.add(emitter((byte) 2, (short) 1405, 1, 14, 4500.00F, 0.75F, texture))
		.end();
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}

	@Override
	public final boolean isLockedOut(boolean hit) {
		// The effect is never locked out, whether the hit flag is true or false.
		return false;
	}
}
