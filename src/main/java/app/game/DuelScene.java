/*
 * Plays an actor against one or more subjects. build picks the team mode from the actor's side and
 * copies the actor's and first subject's sprite positions into shared default boxes. It then
 * assembles a timeline of effect, emitter, sway, move, shake, tint and pose steps. The timeline is
 * attached to the shared load stage and registered before build returns this.
 */
package app.game;

public final class DuelScene extends Effect
{
	/**
	 * build reads only the first element, so the array must not be empty.
	 */
	public Context4[] subjects;

	public DuelScene(Context4 unit, Context4[] subjects)
	{
		super(unit);
		this.subjects = subjects;
		// The subjects are registered as targets at construction, before any build.
		addTargets(subjects);
	}

	public final Effect build()
	{
		// These are shared static fields, so building another scene overwrites them.
		Defaults.currentMode = isEnemySide() ? Team.ENEMY : Team.PLAYER;
		Defaults.smallBox.setFrom(actor.mainSprite.position);
		Defaults.largeBox.setFrom(subjects[0].mainSprite.position);
		LayerBuilder layer;
		// Four mixWithGain calls each wrap the chain so far with one more step and a float. They
		// are applied inside-out: an emitter with 0.4, effect 1376 with 1.4, a move with 1.6 and a
		// shake with 2.04. The final tint runs from 0.75 back to 0. The fork with weight 0.12
		// turns overlay 18 off and resets poses 14 and 16.
		LayerBuilder layerRef = layer = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
				.add(waitStep(0, 0.4F))
				.add(effectStep((byte) 2, (short) 1897, 1, 14, 500.0F, 0.46875F, actor))
				.add(effectStep((byte) 2, (short) 1511, 2, 14, 0.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1511, 2, 14, 833.3333F, 0.9921875F, actor)).add(poseStep(14, 1)).append(toggleOverlay(18, true))
				.add(swayStep(14, 2, 1, 0.016F, 0.192F, 0.30004883F, -0.30004883F)).append(loadStep(218)).add(emitStep(218, 3, 9, 8, 0.0F))
				.add(emitStep(218, 1, 11, 8, 0.0F)).add(emitStep(218, 4, 9, 8, 0.0F)), emitStep(218, 5, 9, 11, 0.0F), 0.4F)
				.add(waitStep(0, 1.0F)).end().end().fork().weight(1.0F).begin().add(waitStep(1, 0.8F))
				.add(swayStep(14, 2, 1, 0.016F, 0.08F, -0.30004883F, 0.30004883F))
				.add(effectStep((byte) 2, (short) 1511, 1, 16, 500.0F, 0.9921875F, actor))
				.add(effectStep((byte) 2, (short) 1897, 2, 16, 500.0F, 0.9921875F, actor)),
				effectStep((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, actor), 1.4F).add(emitStep(218, 2, 11, 8, 0.0F)),
				moveStep(2, 1, 320.0F, 400.0F), 1.6F).add(poseStep(16, 1)).add(tintStep(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(32767))),
				shakeStep(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.04F), tintStep(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(32767)))
				.add(pauseStep(0.4F)).fork().weight(0.12F).begin().append(toggleOverlay(18, false)).add(poseStep(14, 0)).add(poseStep(16, 0)).end().end().end()
				.begin().end();
		timeline = layer;
		layerRef.attachTo(GameLoadTask.stage);
		GameLoadTask.register(timeline);
		return this;
	}
}
