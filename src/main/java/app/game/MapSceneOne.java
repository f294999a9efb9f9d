/*
 * Builds a scene effect whose whole timeline is one nested LayerBuilder expression, then keeps it
 * in script, attaches it under GameLoadTask.root and registers it. build returns this, so calls
 * can be chained after it.
 */
package app.game;

// Scene effect built from flash, light and particle layers
public final class MapSceneOne extends Effect {

	public MapSceneOne(Context4 ctx) {
		super(ctx);
	}

	@Override
	public final Effect build() {
		// The seven longFlash calls differ only in their numbers; the five with 1870 and fifth
		// argument rising step it by 133.33, from 166.67 to 700.0. The closing group after
		// sequence().delay(0.6F) swaps the two sineParticles values, 0.75 to 0.0 instead of 0.0 to
		// 0.75.
		LayerBuilder layers = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().begin().attach(fadeOut(18, true)).append(applyDelay(0, 0.3F)),
				sineParticles(4, 0, 0.0F, 0.75F, 0.1F)).append(longFlash((byte) 2, (short) 1870, 1, 14, 166.66667F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1870, 1, 14, 300.0F, 0.625F, target))
				.append(longFlash((byte) 2, (short) 1870, 1, 14, 433.33334F, 0.78125F, target))
				.append(longFlash((byte) 2, (short) 1870, 1, 14, 566.6667F, 0.625F, target))
				.append(longFlash((byte) 2, (short) 1870, 1, 16, 700.0F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1836, 0, 16, 700.0F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1435, 2, 14, 166.66667F, 0.859375F, target)).append(lightColor(2, 1, 640.0F, 480.0F))
				.attach(delayCommand(489)), startLayerAt(489, 0, 9, 11, 0.5F, 552.0F), 0.3F).append(applyDelay(1, 0.25F)).end().end().sequence().delay(0.6F).begin(),
				startLayer(489, 1, 11, 8, 0.5F)).append(sineParticles(4, 0, 0.75F, 0.0F, 0.1F)).append(fadeModColor(0.3F)).attach(fadeOut(18, false)).end().begin()
				.end();
		// register is passed the script field, so it is assigned first.
		script = layers;
		layers.attachTo(GameLoadTask.root);
		GameLoadTask.register(script);
		return this;
	}
	
}
