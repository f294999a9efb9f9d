/*
 * Effect whose build assembles a layer chain and registers it under the shared effect root, then
 * returns itself. The chain holds a fade, five sound cues, a move step, and five frames from
 * sprite sheet 701 mixed with 0.48, followed by two shake steps, layer toggles and a wait.
 */
package app.game;

public final class TrackPresetTwo extends Effect {
	@Override
	public final Effect build() {
		// The first cue plays at 500/3 ≈ 166.7, then three cues start together at 1750/3 ≈ 583.3,
		// and the last cue, after the move step, plays at 2000.
		LayerBuilder chain = AudioMixUtil.mixWithGain(LayerBuilder.create().begin().append(fadeStep(1, 0.4f))
				.end().begin().append(soundCue((byte) 2, (short) 1448, 1, 16, 500.0f / 3.0f, 127.0f / 128.0f, soundOwner))
				.append(soundCue((byte) 2, (short) 1424, 2, 16, 1750.0f / 3.0f, 127.0f / 128.0f, soundOwner))
				.append(soundCue((byte) 2, (short) 1753, 0, 16, 1750.0f / 3.0f, 0.625f, soundOwner))
				.append(soundCue((byte) 2, (short) 1944, 1, 16, 1750.0f / 3.0f, 127.0f / 128.0f, soundOwner))
				.append(moveStep(1, 1, 800.0f, 1120.0f))
				.append(soundCue((byte) 2, (short) 1376, 1, 16, 2000.0f, 0.0f, soundOwner)).use(spriteSheet(701))
				.append(spriteFrame(701, 1, 11, 8, 0.25f))
				.append(spriteFrame(701, 2, 11, 8, 0.5f))
				.append(spriteFrame(701, 3, 11, 8, 0.3250122f))
				.append(spriteFrame(701, 4, 11, 8, 0.5f)), spriteFrame(701, 5, 11, 8, 0.25f), 0.48f)
				.append(shakeStep(16, 1, 0, 0.0f, 0.064f, 1.3999023f, 0.39990234f))
				.append(layerStep(16, 1)).end().end().end().begin().append(layerStep(16, 0))
				.append(shakeStep(16, 1, 0, 0.0f, 0.096f, 1.0f, 1.0f))
				.append(waitStep(0.4f)).end().begin().end();
		this.chain = chain;
		this.chain.attachTo(GameLoadTask.effectRoot);
		GameLoadTask.register(this.chain);
		return this;
	}

	public TrackPresetTwo(Context4 moveDef) {
		super(moveDef);
	}
}
