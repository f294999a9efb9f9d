/*
 * Builds and starts an effect chain. A screen-fade group is followed by a group spawning five
 * sprites plus a moveTo, four frames of track 514, layer 16 set to 1 and one shake step. A fade
 * toward Config.toGdxColor(30740) is combined around these steps, then layer 16 resets and a pause
 * follows before the matching fade back out.
 */
package app.game;

public final class TintShakeEffect extends Effect {

	public TintShakeEffect(Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		LayerBuilder built = Combiner.combine(NodeOps.combine(LayerBuilder.create().beginGroup()
				.add(fadeScreen(1, 0.4f)).endGroup().beginGroup()
				.add(spawnSprite((byte) 2, (short) 1421, 1, 16, 250f, 0.859375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1438, 2, 16, 333.33334f, 0.9375f, anchor))
				.add(spawnSprite((byte) 2, (short) 1455, 2, 16, 333.33334f, 0.625f, anchor))
				.add(spawnSprite((byte) 2, (short) 1376, 2, 16, 1500f, 0f, anchor))
				.add(moveTo(2, 1, 640f, 640f))
				.add(spawnSprite((byte) 2, (short) 1442, 1, 16, 333.33334f, 0.9921875f, anchor))
				.addTrack(track(514)).add(trackFrame(514, 0, 11, 8, 0.5f)).add(trackFrame(514, 1, 11, 8, 0.25f))
				.add(trackFrame(514, 2, 11, 8, 0.5f)).add(trackFrame(514, 3, 11, 8, 0.5f))
				.add(setLayer(16, 1)).add(shakeStep(16, 2, 1, 0.032f, 0.032f, 0f, -0.19995117f)),
				colorFade(16, 0.25f, 0.000f, 0.8125f, Config.toGdxColor(30740)))
						.add(setLayer(16, 0)).add(pause(0.4f)),
				colorFade(16, 0.25f, 0.8125f, 0.000f, Config.toGdxColor(30740)));
		LayerBuilder effect = built;
		// effectRoot keeps the finished chain, which is bound to the current load task, scheduled,
		// and returned through this.
		effectRoot = built;
		effect.bind(GameLoadTask.current);
		GameLoadTask.schedule(effectRoot);
		return this;
	}

}
