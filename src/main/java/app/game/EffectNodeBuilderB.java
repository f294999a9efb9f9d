/*
 * Builds one effect that fades in, loads sprite 297, plays two sound cues and shows frames 0 to 5,
 * mixed with gain and combined with a translate step. It then resets layer state 14, fades out,
 * stores the chain as this effect's layer and queues it on the shared GameLoadTask.
 */
package app.game;

public final class EffectNodeBuilderB extends Effect {

	public EffectNodeBuilderB(final Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		final LayerBuilder node = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().open()
						.append(fadeIn(1, 0.4F)).append(setLayerState(14, 1))
						.join(loadSprite(297))
						.append(playSound((byte) 2, (short) 1441, 1, 16, 333.33334F, 0.9375F, defaultSoundMode))
						.append(playSound((byte) 2, (short) 1441, 2, 16, 666.6667F, 0.9375F, defaultSoundMode))
						.append(showFrame(297, 0, 11, 8, 0.25F))
						.append(showFrame(297, 1, 11, 8, 0.25F))
						.append(showFrame(297, 2, 11, 8, 0.25F))
						.append(showFrame(297, 3, 11, 8, 0.25F))
						.append(showFrame(297, 4, 11, 8, 0.25F)),
				showFrame(297, 5, 11, 8, 0.25F), 0.2F),
				translate(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
				.append(setLayerState(14, 0)).append(fadeOut(0.4F)).close().open().close();
		// Assign layer before enqueueing, since enqueue reads the field.
		layer = node;
		node.setTask(GameLoadTask.shared);
		GameLoadTask.enqueue(layer);
		return this;
	}

}
