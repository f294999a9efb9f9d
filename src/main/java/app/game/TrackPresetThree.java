/*
 * Effect whose build assembles a layer chain and registers it under the shared effect root, then
 * returns itself. The chain holds a fade, six plays of sound cue 1452, and a run of single frames
 * from sprite sheet 284, followed by a layer toggle, a wait and a second toggle.
 */
package app.game;

public final class TrackPresetThree extends Effect {
	@Override
	public final Effect build() {
		// The cues fall at 0, 500, about 833.3, 1166.7, 1500 and 1666.7, and only the last one
		// passes 2 instead of 1 as its third argument. Frames run 12, 13, 0, 2, 8, 4, 10, 6, then
		// 12, 13, 1, 3, 9, 5, 11, 7. The final frame is passed to NodeOps.combine separately, not
		// appended.
		LayerBuilder chain = NodeOps.combine(LayerBuilder.create().begin().append(fadeStep(0, 0.4f)).end().begin()
				.append(soundCue((byte) 2, (short) 1452, 1, 14, 0.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1452, 1, 14, 1500.0f / 3.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1452, 1, 14, 2500.0f / 3.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1452, 1, 14, 3500.0f / 3.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1452, 1, 14, 4500.0f / 3.0f, 0.9375f, soundOwner))
				.append(soundCue((byte) 2, (short) 1452, 2, 14, 5000.0f / 3.0f, 0.9375f, soundOwner)).use(spriteSheet(284))
				.append(spriteFrame(284, 12, 9, 8, 0.5f))
				.append(spriteFrame(284, 13, 9, 8, 0.5f))
				.append(spriteFrame(284, 0, 9, 8, 0.5f))
				.append(spriteFrame(284, 2, 9, 8, 0.5f))
				.append(spriteFrame(284, 8, 9, 8, 0.5f))
				.append(spriteFrame(284, 4, 9, 8, 0.5f))
				.append(spriteFrame(284, 10, 9, 8, 0.5f))
				.append(spriteFrame(284, 6, 9, 8, 0.5f))
				.append(spriteFrame(284, 12, 9, 8, 0.5f))
				.append(spriteFrame(284, 13, 9, 8, 0.5f))
				.append(spriteFrame(284, 1, 9, 8, 0.5f))
				.append(spriteFrame(284, 3, 9, 8, 0.5f))
				.append(spriteFrame(284, 9, 9, 8, 0.5f))
				.append(spriteFrame(284, 5, 9, 8, 0.5f))
				.append(spriteFrame(284, 11, 9, 8, 0.5f)), spriteFrame(284, 7, 9, 8, 0.5f)).append(layerStep(16, 1)).end().begin()
				.append(waitStep(0.4f)).append(layerStep(16, 0)).end().begin().end();
		this.chain = chain;
		this.chain.attachTo(GameLoadTask.effectRoot);
		GameLoadTask.register(this.chain);
		return this;
	}

	public TrackPresetThree(Context4 unit) {
		super(unit);
	}
}
