/*
 * Builds one battle animation as a timeline of grouped steps and hands it to the shared scheduler.
 * build assembles the layer chain and stores it in the inherited animation field. It then attaches
 * the layers to GameLoadTask.scheduler, schedules the animation and returns this effect.
 */
package app.game;

public final class BattleAnimation extends Effect {
	public BattleAnimation(Context4 owner) {
		super(owner);
	}

	@Override
	public final Effect build() {
		// Sound delays are given in milliseconds. For example, (2f+1/6f)*1000 is about 2167 and
		// (2f+1/3f+0.5f)*1000 is about 2833. So the three plays of sound 1475 are spaced 250 ms
		// apart, with falling volume values 0.99, 0.47 and 0.23.
		LayerBuilder layers = NodeOps.combine(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create()
			.group().add(fade(0,0.4f)).add(setLayerVisible(14,1)).add(playSound((byte)2,(short)1497,1,14,0f,0.8984375f,soundSource))
										.add(playSound((byte)2,(short)1505,1,14,(2f+1/6f)*1000,0.8984375f,soundSource))
										.add(cameraMove(1,0,0f,2000f))
										.add(playSound((byte)2,(short)1509,2,14,(2f+1/6f)*1000,0.859375f, soundSource))
										.add(playSound((byte)2,(short)1475,2,16,(2f+1/3f)*1000,0.9921875f,soundSource))
										.add(playSound((byte)2,(short)1475,2,16,(2f+1/3f+0.25f)*1000,0.46875f,soundSource))
										.add(playSound((byte)2,(short)1475,2,16,(2f+1/3f+0.5f)*1000,0.234375f,soundSource))
							.then(a0Off(527)).add(emitter(527,0,9,8,0.5f))
										   .add(emitter(527,3,9,8,0.5f))
										   .add(emitter(527,4,9,8,0.5f)), emitter(527,5,9,8,0.5f), 2.2f).add(fade(1,0.4f))
							.add(colorFade(14,1.25f,0f,0.75f, Config.toGdxColor(Short.MAX_VALUE)))
							.then(selectTarget(1)).then(showSprite(2,true)), alphaRamp(4,0,0f,0.875f,1f/40f), 2.32f)
						.then(showSprite(0,false)).then(showSprite(1,false)).end().end()
					.next()
				.at(2.44f)
				.group().add(alphaRamp(3,0,0.875f,0,1f/40f)).add(colorFade(14,0.5f,0.75f,0f,Config.toGdxColor(Short.MAX_VALUE)))
					  .add(wobble(2,0,4,0.016f))
					  .add(emitter(527,1,11,8,0.5f))
					  .add(emitter(527,2,11,8,0.5f))
					  .add(setLayerVisible(16,1)), wave(16,2,6,0.032f,0.016f,0.30004883f,0.0f))
						.then(showSprite(1,true)).then(showSprite(0,true)).then(showSprite(2,false))
						.end()
					.group().add(alphaRamp(2,0,0.8125f,0f,1f/20f))
					.add(setLayerVisible(14,0)).add(setLayerVisible(16,0)).add(pause(0.4f))
					.end()
				.group().end();
		animation = layers;
		// The layers are attached to the same scheduler that schedule then receives the stored
		// animation for.
		layers.attachTo(GameLoadTask.scheduler);
		GameLoadTask.schedule(animation);
		return this;
	}
}
