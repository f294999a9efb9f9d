/*
 * Builds and starts an effect chain. It fades the screen, spawns sprites 1654 and 1593 at 0 and
 * 700, tweens alpha up, and fades toward Config.toGdxColor(31) around two frames of track 667. It
 * then fades back, resets layer 16 to 0, reverses the alpha tween and pauses, binding the chain to
 * GameLoadTask.current and scheduling it.
 */
package app.game;

public final class TintPulseEffect extends Effect {

	public TintPulseEffect(Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		LayerBuilder front = NodeOps.combine(NodeOps.combine(LayerBuilder.create().beginGroup().add(fadeScreen(0, 0.4f))
				.add(spawnSprite((byte) 2, (short) 1654, 1, 14, 0f, 0.546875f, anchor))
				.add(spawnSprite((byte) 2, (short) 1593, 1, 14, 700f, 0.9921875f, anchor))
				.add(tweenAlpha(2, 0, 0f, 0.625f, 0.075f)),
				colorFade(14, 0.25f, 0.000f, 0.625f, Config.toGdxColor(31))).addTrack(track(667))
						.add(trackFrame(667, 0, 9, 8, 0.5f)).add(trackFrame(667, 1, 9, 8, 0.5f)),
				colorFade(14, 0.25f, 0.625f, 0.000f, Config.toGdxColor(31))).add(setLayer(16, 0))
						.add(tweenAlpha(2, 0, 0.625f, 0f, 0.075f)).add(pause(0.4f)).endGroup().beginGroup()
						.endGroup();
		LayerBuilder effect = front;
		effectRoot = front;
		effect.bind(GameLoadTask.current);
		GameLoadTask.schedule(effectRoot);
		return this;
	}

}
