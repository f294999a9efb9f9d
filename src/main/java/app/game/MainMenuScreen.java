/*
 * Effect whose build chains a group with a solid fill, then a group of text, positioned sprites,
 * an emitter, a gradient and an image sprite combined with a mask step, followed by the reverse
 * gradient, text and a fade, then an empty group.
 */
package app.game;

public final class MainMenuScreen extends Effect {

	public MainMenuScreen(Context4 logger) {
		super(logger);
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final Effect build() {
		LayerBuilder layer = NodeOps.combine(LayerBuilder.create().beginGroup().then(solid(0, 0.4f)).endGroup().beginGroup()
			.then(text(14, 1))
			.then(spriteAt((byte) 2, (short) 1450, 1, 14, 0.0f, 25.0f/32f, resourceEntry))
			.then(emitter(1, 1, 640.0f, 160.0f))
			.then(spriteAt((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, resourceEntry))
			.then(spriteAt((byte) 2, (short) 1718, 2, 14, 833.3333f, 127.0f/128.0f, resourceEntry))
			.then(gradient(14, 5/4f, 0.0f, 0.5f, Config.toGdxColor(511)))
			.add(image(0x2B3)).then(sprite(0x2B3, 0, 9, 8, 0.5f)),
			mask(14, 2, 6, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
			.then(gradient(14, 5/4f, 0.5f, 0.0f, Config.toGdxColor(511)))
			.then(text(14, 0))
			.then(fade(0.4f))
			.endGroup().beginGroup().endGroup();
		// root is assigned before setCurrentLayer is passed it, so the new layer becomes current.
		root = layer;
		layer.attach(GameLoadTask.defaultLayer);
		GameLoadTask.setCurrentLayer(root);
		return this;
	}

}
