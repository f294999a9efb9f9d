/*
 * Builds one effect by chaining timed layer steps (movement, sound cues, offset, fade in, frame 1
 * of sprite 672, layer state on and off, oscillation and fade out) into a LayerBuilder. It stores
 * the result as this effect's layer and queues it on the shared GameLoadTask.
 */
package app.game;

public final class EffectNodeBuilderA extends Effect {

	public EffectNodeBuilderA(final Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		final LayerBuilder node = MathUtils.blendAll(
				MathUtils.blendAll(
						TrackTemplates.baseTemplate(0.6F)
								.append(translate(14, 2, 3, 0.0F, 0.048F, 1.0F, 0.0F))
								.append(playSound((byte) 2, (short) 1450, 1, 14, 0.0F, 0.9921875F, defaultSoundMode))
								.append(setOffset(1, 1, 112.0F, 160.0F)),
						playSound((byte) 2, (short) 1376, 1, 14, 333.33334F, 0.9921875F, defaultSoundMode))
						.append(fadeIn(1, 0.4F))
						.join(loadSprite(672))
						.append(showFrame(672, 1, 11, 8, 0.5F))
						.append(playSound((byte) 2, (short) 1446, 2, 16, 333.33334F, 0.15625F, defaultSoundMode))
						.append(playSound((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9921875F, defaultSoundMode))
						.append(setLayerState(16, 1)),
				oscillate(16, 2, 10, 0.0F, 0.032F, 0.19995117F, -0.30004883F))
				.append(setLayerState(16, 0))
				.append(fadeOut(0.4F))
				.close().open().close();
		// layer must be set first, because enqueue receives the field and not the local node.
		layer = node;
		node.setTask(GameLoadTask.shared);
		GameLoadTask.enqueue(layer);
		return this;
	}

}
