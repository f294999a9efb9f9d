/*
 * Builds a scene effect as one nested LayerBuilder expression whose groups are merged by
 * mixWithGain, two ColorBlend.blend calls, blendAll and combine. Each of these takes a startLayer,
 * sineParticles or colorPulse piece as its second operand, and the three that take a trailing
 * float get 0.4, 1.0 and 4.2. The result is kept in script, attached under GameLoadTask.root and
 * registered, and build returns this.
 */
package app.game;

// Scene effect built from multiple flash, light, particle and color layers
public final class MapSceneThree extends Effect {

	public MapSceneThree(Context4 ctx) {
		super(ctx);
	}

	@Override
	public final Effect build() {
		// The nine longFlash calls with 1426 alternate their third argument between 1 and 2 while
		// the fifth climbs from 0.0 to 1166.67; five of its eight steps are 133.33. startLayer is
		// called six times with 718, once for each index 0 to 5. The two colorPulse calls swap
		// their third and fourth values, 0.0 to 0.5 and then 0.5 to 0.0, and colorModEnable is
		// called with 1 and later with 0.
		LayerBuilder layers = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
				.append(longFlash((byte) 2, (short) 1976, 1, 16, 500.0F, 0.9921875F, target)).attach(fadeOutAll(24)).append(applyDelay(1, 0.4F)).end().begin()
				.append(sineParticles(4, 0, 0.0F, 1.0F, 0.075F)).attach(fadeOut(18, true)).end().begin().attach(mixVispFadeIn(2, true)).attach(mixVispFadeIn(0, false))
				.attach(mixVispFadeIn(1, false)).attach(delayCommand(718)), startLayer(718, 3, 11, 8, 0.5F), 0.4F)
				.append(longFlash((byte) 2, (short) 1426, 1, 16, 0.0F, 0.78125F, target))
				.append(longFlash((byte) 2, (short) 1426, 2, 16, 133.33333F, 0.8203125F, target))
				.append(longFlash((byte) 2, (short) 1426, 1, 16, 266.66666F, 0.9375F, target))
				.append(longFlash((byte) 2, (short) 1426, 2, 16, 400.0F, 0.78125F, target))
				.append(longFlash((byte) 2, (short) 1426, 1, 16, 583.3333F, 0.7421875F, target))
				.append(longFlash((byte) 2, (short) 1426, 2, 16, 666.6667F, 0.859375F, target))
				.append(longFlash((byte) 2, (short) 1426, 1, 16, 800.0F, 0.78125F, target))
				.append(longFlash((byte) 2, (short) 1426, 2, 16, 933.3333F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1426, 1, 16, 1166.6666F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1439, 0, 16, 666.6667F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1439, 1, 16, 1333.3334F, 0.9921875F, target)).append(lightColor(0, 0, 656.0F, 1600.0F))
				.append(lightColor(1, 0, 1296.0F, 2240.0F)).append(longFlash((byte) 2, (short) 1413, 1, 16, 3333.3333F, 0.9921875F, target))
				.append(longFlash((byte) 2, (short) 1507, 2, 16, 3166.6667F, 0.9921875F, target)).append(startFocused(2, 0, 8, 0.032F))
				.append(startLayer(718, 5, 11, 8, 0.25F)), startLayer(718, 4, 11, 8, 0.25F), 1.0F)
				.append(colorPulse(16, 1.25F, 0.0F, 0.5F, Config.toGdxColor(31))).append(colorModEnable(16, 1)).end().end().sequence().delay(3.8F).begin()
				.append(sineParticles(3, 0, 1.0F, 0.0F, 0.075F)).append(playSound(16, 2, 6, 0.0F, 0.064F, 0.100097656F, -0.100097656F))
				.append(startLayer(718, 2, 11, 8, 0.5F)), startLayer(718, 0, 11, 8, 0.5F), 4.2F).append(startLayer(718, 1, 11, 8, 0.5F)),
				sineParticles(3, 0, 0.0F, 1.0F, 0.075F)), colorPulse(16, 0.75F, 0.5F, 0.0F, Config.toGdxColor(31))).attach(mixVispFadeIn(1, true)).attach(mixVispFadeIn(0, true))
				.end().begin().append(sineParticles(4, 0, 1.0F, 0.0F, 0.075F)).append(colorModEnable(16, 0)).attach(fadeOut(18, false)).append(fadeModColor(0.4F)).end()
				.begin().end();
		// script is set before register(script) because that call reads the field.
		script = layers;
		layers.attachTo(GameLoadTask.root);
		GameLoadTask.register(script);
		return this;
	}
	
}
