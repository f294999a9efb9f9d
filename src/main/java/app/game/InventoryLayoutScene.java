/*
 * Builds this effect's layers: colorize(14, 1), sprites 1533 and 1505, four pulses on trigger 361,
 * all passed with a ramp and 1.8f through AudioMixUtil.mixWithGain, then a second ramp with 0 and
 * 1 swapped and a blur; a colorize(14, 0) layer and an empty layer close the chain before it is
 * stored in region and attached.
 */
package app.game;

public final class InventoryLayoutScene extends Effect {

	public InventoryLayoutScene(Context4 actor) {
		super(actor);
	}

	@Override
	public final Effect build() {
		LayerBuilder builder = AudioMixUtil.mixWithGain(LayerBuilder.create()
				.begin()
					.add(colorize(14, 1))
					.add(sprite((byte) 2, (short) 1533, 1, 14, 0, 240/256f, resource))
					.add(sprite((byte) 2, (short) 1505, 2, 14, 1083.3334f, 240/256f, resource))
					.when(trigger(361))
						.add(pulse(361, 1, 0, 0, 1.25f))
						.add(pulse(361, 0, 0, 0, 1f))
						.add(pulse(361, 2, 0, 0, 1f))
						.add(pulse(361, 3, 0, 0, 1f))
					, ramp(4, 0, 0, 1, 0.05f), 1.8f)
					.add(ramp(4, 0, 1, 0, 0.05f))
					.add(blur(0.4f))
				.end()
				.end()
				.end()
				.begin()
					.add(colorize(14, 0))
				.end()
				.begin()
				.end();
		
		region = builder;
		builder.apply(GameLoadTask.DEFAULT_POLICY);
		GameLoadTask.attach(region);
		return this;
	}
}
