/*
 * Offers two ways to build a shockwave effect, third() and build(). Each one assigns the base
 * class's effect field, sets it up against the load context, registers it as a layer and returns
 * this.
 */
package app.game;

public final class ShockwaveEffect2 extends Effect {

	/**
	 * Constructor method.
	 *
	 * @param source the source unit of the effect
	 */
	public ShockwaveEffect2(Context4 source) {
		super(source);
	}

	@Override
	public final Effect third() {
		// A fade and a flash wrap emitter 1421, with tint 14 on. A looped group at time scale 0.6
		// blends two emitters with id 1524, the second with a 666.6667 argument. A second flash
		// with opposite sign and the same emitter follow, then a pause with the tint switched off.
		effect = MathUtils.blendAll(
			NodeOps.combine(
				LayerBuilder.create()
				.group()
					.add(fade(0, 0.4F))
					.add(flash(14, 1, 1, 0.016F, 0.096F, -1.00F, 0)),
				emitter((byte) 2, (short) 1421, 1, 14, 0.00F, 0.859375F, texture)
			)
					.add(tint(14, 1))
				.end()
				.group()
					.loop()
					.scaleTime(0.6F)
				.group()
					.add(emitter((byte) 2, (short) 1524, 1, 14, 0.00F, 0.9375F, texture)),
			emitter((byte) 2, (short) 1524, 1, 14, 666.6667F, 0.9375F, texture)
		)
			.add(flash(14, 1, 1, 0, 0.096F, 1.00F, 0))
				.add(emitter((byte) 2, (short) 1421, 1, 14, 0.00F, 0.859375F, texture))
			.end()
			.group()
			.end()
			.group()
				.add(pause(0.4F))
				.add(tint(14, 0))
			.end()
			.group()
		.end();
		// Setup comes before registration, as in build().
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}

	@Override
	public final Effect build() {
		// A ring grows from 0 to 0.8125 and later shrinks back to 0 with the same step. Tint 14 is
		// switched on and off around emitter 1421. The second stage runs emitters 1475 and 1424, a
		// sound-tagged set of three sparks and tint 16 in a loop at time scale 0.2. That stage is
		// blended with a flash before a pause and the closing ring, with tint 16 switched off.
		effect = MathUtils.blendAll(
			LayerBuilder.create()
			.group()
				.add(ring(0x4, 0, 0.00F, 0.8125F, 0.075F))
				.add(fade(0, 0.4F))
			.end()
			.group()
				.add(tint(14, 1))
			.end()
			.group()
				.add(emitter((byte) 2, (short) 1421, 1, 14, 0.00F, 0.9375F, texture))
			.end()
			.group()
			.end()
			.group()
				.add(tint(14, 0))
			.end()
			.group()
				.add(fade(1, 0.4F))
			.end()
			.group()
				.add(emitter((byte) 2, (short) 1475, 1, 16, 0.00F, 0.9375F, texture))
				.add(emitter((byte) 2, (short) 1424, 2, 16, 0.00F, 0.9375F, texture))
					.tag(sound(295))
						.add(spark(295, 0, 11, 8, 0.50F))
						.add(spark(295, 1, 11, 8, 0.50F))
						.add(spark(295, 2, 11, 8, 0.50F))
					.add(tint(16, 1))
					.loop()
					.scaleTime(0.2F)
				.group(),
			flash(16, 2, 9, 0, 0.032F, 0.50F, 0)
		)
			.add(pause(0.4F))
			.add(ring(0x4, 0, 0.8125F, 0.00F, 0.075F))
			.add(tint(16, 0))
			.end()
			.group()
		.end();
		effect.setup(GameLoadTask.context);
		GameLoadTask.addLayer(effect);
		return this;
	}
}
