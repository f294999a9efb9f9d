/*
 * Effect whose build chains a group with a solid fill, then a group whose image and sprite steps
 * are blended at 0.2 and 0.6 and combined with two positioned sprites before a fade, then an empty
 * group. It sets root, attaches it to the default layer and makes it current.
 */
package app.game;

public final class InventoryScreen2 extends Effect {

	public InventoryScreen2(Context4 logger) {
		super(logger);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final Effect build() {
		LayerBuilder layer = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().beginGroup().then(solid(0, 0.4f)).endGroup().beginGroup().add(image(0x115)).then(sprite(0x115, 3, 9, 8, 0.5f)), sprite(0x115, 0, 9, 8, 0.5f), 0.2f), sprite(0x115, 1, 9, 8, 0.5f), 0.6f).then(sprite(0x115, 2, 9, 8, 0.5f))
			.then(spriteAt((byte) 2, (short) 1472, 1, 14, 0.0f, 25.0f/32f, resourceEntry)),
			spriteAt((byte) 2, (short) 1473, 2, 14, 333.33334f, 25.0f/32f, resourceEntry))
			.then(fade(0.4f))
			.endGroup().beginGroup().endGroup();
		root = layer;
		layer.attach(GameLoadTask.defaultLayer);
		GameLoadTask.setCurrentLayer(root);
		return this;
	}

}
