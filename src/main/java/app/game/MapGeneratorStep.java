/*
 * Builds this step's visual by composing a LayerBuilder chain of sprite, texture, frame, scroll,
 * drift, tint, layer and fade effects, merged through MathUtils.blendAll and NodeOps.combine. The
 * finished chain is stored in the inherited effect field, attached to the load scene, then handed
 * to GameLoadTask.register.
 */
package app.game;

// Effect subclass: builds its layered effect chain, attaches it to the load scene and registers it.
public final class MapGeneratorStep extends Effect {
	public MapGeneratorStep(final Context4 unit) {
        super(unit);
	}

	@Override
	public Effect build() {
		final LayerBuilder chain = NodeOps.combine(MathUtils.blendAll(LayerBuilder.create().push().pop().push().setOpacity(0.6f)
				.add(spriteEffect((byte) 2, (short) 1726, 3, 14, 0.0f, 0.546875f, source))
				.add(spriteEffect((byte) 2, (short) 1726, 3, 14, 666.6667f, 0.546875f, source)).bind(textureEffect(342))
				.add(frameEffect(342, 0, 9, 8, 0.5f)), scrollEffect(14, 2, 4, 0.016f, 0.064f, 2.0f, 0.0f))
				.add(spriteEffect((byte) 2, (short) 1420, 1, 16, 266.66666f, 0.9375f, source))
				.add(layerEffect(16, 1)).add(tintEffect(1, 0.4f)).flush().setOpacity(0.32f).push()
				.add(driftEffect(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)), frameEffect(342, 1, 11, 8, 0.5f))
				.add(fadeEffect(0.4f)).add(layerEffect(16, 0)).pop().push().pop();
		final LayerBuilder attached = chain;
		// Assigned before register so that the same chain is what gets registered; build returns
		// this so calls can be chained.
		effect = chain;
		attached.attachTo(GameLoadTask.scene);
		GameLoadTask.register(effect);
		return this;
	}
}
