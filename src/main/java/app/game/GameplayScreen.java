/*
 * Effect whose build chains three LayerBuilder groups and installs the result as the current
 * layer. The first group runs solid fills, text, tints, positioned sprites, emitters, a ring,
 * slides, mirrors and pulses, merged through NodeOps.combine and ColorBlend.blend. The second runs
 * a ring with its two float arguments swapped, two text steps and a fade. The third group is
 * empty.
 */
package app.game;

public final class GameplayScreen extends Effect {

	public GameplayScreen(Context4 logger) {
		super(logger);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final Effect build() {
		LayerBuilder layer = NodeOps.combine(ColorBlend.blend(NodeOps.combine(LayerBuilder.create().beginGroup().then(solid(0, 0.4f))
			.then(text(14, 1))
			.then(colorTint(14, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
			.then(spriteAt((byte) 2, (short) 1450, 1, 14, 0.0f, 0.859375f, resourceEntry))
			.then(spriteAt((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, resourceEntry))
			.then(emitter(1, 0, 0.0f, 800.0f))
			.then(spriteAt((byte) 2, (short) 1407, 2, 14, 666.6667f, 0.9375f, resourceEntry))
			.then(spriteAt((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, resourceEntry)),
			emitter(2, 0, 640.0f, 480.0f))
			.then(colorTint(14, 2, 1, 0.016f, 0.064f, 2.0f, 0.0f))
			.then(solid(1, 0.55f))
			.then(ring(2, 0, 0.0f, 0.8125f, 1/20f))
			.add(image(0x186)).then(slide(0x186, 3, 9, 11, 0.5f, 192.0f)),
			slide(0x186, 4, 9, 11, 0.5f, 192.0f), 8/25f)
			.add(tint(1)).then(pulse(2, 0, 4, 0.016f))
			.add(mirror(2, true))
			.add(mirror(0, false)).add(mirror(1, false))
			.then(spriteAt((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, resourceEntry))
			.then(sprite(0x186, 0, 11, 8, 0.5f))
			.then(sprite(0x186, 1, 11, 8, 0.5f))
			.then(sprite(0x186, 2, 11, 8, 0.5f))
			.then(text(16, 1)),
			colorTint(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
			.add(mirror(1, true)).add(mirror(0, true)).add(mirror(2, false))
			.endGroup().beginGroup().then(ring(2, 0, 0.8125f, 0.0f, 1/20f)).then(text(14, 0)).then(text(16, 0)).then(fade(0.4f)).endGroup().beginGroup().endGroup();
		// root is assigned before setCurrentLayer is passed it, so the new builder rather than an
		// earlier one becomes current.
		root = layer;
		// The builder is attached to GameLoadTask.defaultLayer before it is made the current
		// layer, and build returns this so calls can chain.
		layer.attach(GameLoadTask.defaultLayer);
		GameLoadTask.setCurrentLayer(root);
		return this;
	}

}
