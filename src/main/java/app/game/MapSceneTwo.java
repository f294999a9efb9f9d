/*
 * Builds a short scene effect as a flat LayerBuilder chain of begin/end groups, then keeps it in
 * script, attaches it under GameLoadTask.root and registers it.
 */
package app.game;

// Scene effect built from flash and color layers
public final class MapSceneTwo extends Effect {

	public MapSceneTwo(Context4 ctx) {
		super(ctx);
	}

	@Override
	public final Effect build() {
		// The second group calls colorModEnable with 1; the third calls it with 0 after
		// delay(0.6F), the same 0.6 passed to applyDelay in the first group.
		LayerBuilder layers = LayerBuilder.create().begin().append(applyDelay(0, 0.6F)).end().begin()
				.append(longFlash((byte) 2, (short) 1418, 3, 14, 0.0F, 0.625F, target))
				.append(longFlash((byte) 2, (short) 1376, 3, 14, 1666.6666F, 0.0F, target))
				.append(longFlash((byte) 2, (short) 1462, 1, 14, 0.0F, 0.9765625F, target))
				.append(longFlash((byte) 2, (short) 1462, 1, 14, 1000.0F, 0.9765625F, target)).attach(delayCommand(339))
				.append(startLayer(339, 0, 9, 8, 0.4F)).append(startLayer(339, 1, 9, 8, 0.4F)).append(colorModEnable(16, 1))
				.append(playSound(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).end().begin().delay(0.6F).append(colorModEnable(16, 0)).end()
				.begin().end();
		script = layers;
		layers.attachTo(GameLoadTask.root);
		GameLoadTask.register(script);
		return this;
	}
	
}
