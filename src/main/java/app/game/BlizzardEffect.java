/*
 * Builds a layered visual effect from a single builder chain, then configures it against the
 * shared load context, registers it as a layer and returns itself for chaining. The source unit is
 * passed to the base class.
 */
package app.game;

public final class BlizzardEffect extends Effect {

	/**
	 * Constructor method.
	 *
	 * @param source the source unit of the effect
	 */
	public BlizzardEffect(Context4 source) {
		super(source);
	}

	@Override
	public final Effect build() {
		// A ring is driven from 0 to 1 and back to 0 twice, each pass wrapped around an emitter
		// with id 1485 (count 1, then 2). A fade and a sound-tagged group with three sparks, a
		// shake and two more emitters follow, and then a pause.
		effect = NodeOps.combine(
			NodeOps.combine(
				NodeOps.combine(
					NodeOps.combine(
						NodeOps.combine(
							LayerBuilder.create()
							.group()
								.add(ring(0x4, 0, 0.00F, 1.00F, 0.025F)),
							emitter((byte) 2, (short) 1485, 1, 16, 0.00F, 0.78125F, texture)
						),
						ring(0x4, 0, 1.00F, 0.00F, 0.025F)
					)
						.add(ring(0x4, 0, 0.00F, 1.00F, 0.025F)),
					emitter((byte) 2, (short) 1485, 2, 16, 0.00F, 0.78125F, texture)
				),
				ring(0x4, 0, 1.00F, 0.00F, 0.025F)
			)
					.add(fade(1, 0.4F))
				.end()
				.group()
					.tag(sound(376))
					.add(spark(376, 0, 11, 8, 0.50F))
					.add(spark(376, 1, 11, 8, 0.50F))
					.add(spark(376, 2, 11, 8, 0.50F))
					.add(shake(16, 2, 0x4, 0.016F, 0.016F, 0.100097656F, -0.100097656F))
					.add(emitter((byte) 2, (short) 1423, 1, 16, 0.00F, 0.9375F, texture)),
			emitter((byte) 2, (short) 1420, 2, 16, 0.00F, 0.859375F, texture)
		)
				.add(pause(0.4F))
		.end()
		.group()
		.end();
		// The layer is set up against the shared load context before it is added to the active
		// layers.
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}
}
