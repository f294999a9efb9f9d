/*
 * Effect whose build assembles a layer chain, attaches it under the shared effect root and
 * registers it, then returns itself. The chain has eight sound cues, a sprite range and frame from
 * sheet 355, a fade, a time-scaled section, one shake step, layer toggles and a wait.
 */
package app.game;

public final class TrackPresetOne extends Effect {
	@Override
	public final Effect build() {
		// Cue 1420 repeats at 10000/12 ≈ 833.3, 11000/12 ≈ 916.7, 1000 and 39000/36 ≈ 1083.3, so
		// its four plays are evenly spaced about 83.3 apart. Cue 1376 plays twice at 1500 with its
		// third argument 1, then 2.
		LayerBuilder chain = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f)
				.append(soundCue((byte) 2, (short) 1480, 1, 14, 0.0f, 0.859375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1407, 2, 14, 0.0f, 0.78125f, soundOwner))
				.append(soundCue((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, soundOwner))
				.append(soundCue((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, soundOwner))
				.append(soundCue((byte) 2, (short) 1420, 1, 16, 10000.0f / 12.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1420, 1, 16, 11000.0f / 12.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1420, 1, 16, 1000.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1420, 1, 16, 39000.0f / 36.0f, 0.9375f, soundOwner)).use(spriteSheet(355)),
				spriteRange(355, 1, 9, 11, 0.5f, 0.0f), 0.4f)
				.append(fadeStep(1, 0.4f)).end().end().split().scaleTime(0.72f).begin().append(spriteFrame(355, 0, 11, 8, 0.5f))
				.append(layerStep(16, 1)), shakeStep(16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
				.append(waitStep(0.4f)).append(layerStep(16, 0)).end()
				.begin().end();
		this.chain = chain;
		this.chain.attachTo(GameLoadTask.effectRoot);
		GameLoadTask.register(this.chain);
		return this;
	}

	public TrackPresetOne(Context4 moveDef) {
		super(moveDef);
	}
}
