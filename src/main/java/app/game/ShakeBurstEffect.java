/*
 * Builds and starts an effect chain. A first group sets layer 16 to 1 and fades the screen. A
 * second group spawns sprite pairs 1422 and 1471 at 0, 500, 1000 and 1416.67, plays four frames of
 * track 532, and runs a shake step combined with a shake track. Layer 16 then returns to 0 and a
 * pause follows, and a final empty group closes the chain.
 */
package app.game;

public final class ShakeBurstEffect extends Effect {

	public ShakeBurstEffect(Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		LayerBuilder built = NodeOps.combine(LayerBuilder.create().beginGroup().add(setLayer(16, 1))
				.add(fadeScreen(1, 0.4f)).endGroup().beginGroup()
				.add(spawnSprite((byte) 2, (short) 1422, 1, 16, 0.000f, 0.9375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1471, 2, 16, 0.000f, 0.625f, anchor))
				.add(spawnSprite((byte) 2, (short) 1422, 1, 16, 500f, 0.9375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1471, 2, 16, 500f, 0.625f, anchor))
				.add(spawnSprite((byte) 2, (short) 1422, 1, 16, 1000f, 0.9375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1471, 2, 16, 1000f, 0.625f, anchor))
				.add(spawnSprite((byte) 2, (short) 1422, 1, 16, 1416.6666f, 0.9375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1471, 2, 16, 1416.6666f, 0.625f, anchor))
				.addTrack(track(532)).add(trackFrame(532, 0, 11, 8, 0.7999878f))
				.add(trackFrame(532, 1, 11, 8, 0.7999878f))
				.add(trackFrame(532, 2, 11, 8, 0.7999878f))
				.add(trackFrame(532, 3, 11, 8, 0.7999878f))
				.add(shakeStep(16, 2, 4, 0.032f, 0.064f, -0.30004883f, 0.30004883f)),
				shakeTrack(16, 2, 4, 0.032f, 0.064f, 0.30004883f, 0f)).add(setLayer(16, 0))
				.add(pause(0.4f)).endGroup().beginGroup().endGroup();
		LayerBuilder effect = built;
		// effectRoot keeps the finished chain, which is bound to GameLoadTask.current before it is
		// passed to GameLoadTask.schedule; build returns this.
		effectRoot = built;
		effect.bind(GameLoadTask.current);
		GameLoadTask.schedule(effectRoot);
		return this;
	}

}
