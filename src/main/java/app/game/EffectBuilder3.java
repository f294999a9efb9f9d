/*
 * build assembles one layer chain from texture 345, stores it as the effect's region, assigns the
 * default layer and registers it with GameLoadTask; the constructor only passes the owner on.
 */
package app.game;

/** Builds a tiled texture effect with gradients, sprites, spans, a wave and a blur. */
public final class EffectBuilder3 extends Effect {
	public EffectBuilder3(Context4 effectOwner) {
		super(effectOwner);
	}

	@Override
	public Effect build() {
		LayerBuilder chain = NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(step(1, 0.4f)).end().begin().useTexture(texture(345))
				.add(tile(345, 0, 11, 8, 0.5f)).add(tile(345, 1, 11, 8, 0.5f))
				.add(gradient(16, 0.5f, 0f, 0.8125f, Config.toGdxColor(0x7BDE)))
				.add(sprite((byte) 2, (short) 1718, 1, 16, 0f, 0.8984375f, resource))
				.add(sprite((byte) 2, (short) 1438, 2, 16, 0f, 0.8984375f, resource))
				.add(sprite((byte) 2, (short) 1463, 2, 16, 500f, 0.9375f, resource)).add(span(2, 1, 1280f, 320f)),
				span(2, 0, 320f, 1760f)).add(gradient(16, 0.5f, 0.8125f, 0f, Config.toGdxColor(0x7BDE))).add(tint(16, 1)),
				wave(16, 2, 4, 0.016f, 0.032f, 0.050048828f, -0.050048828f)).add(blur(0.4f)).add(tint(16, 0)).end().begin()
				.end();
		region = chain;
		chain.setLayer(GameLoadTask.DEFAULT_LAYER);
		// register receives the region field, so it must follow the assignment above.
		GameLoadTask.register(region);
		return this;
	}
}
