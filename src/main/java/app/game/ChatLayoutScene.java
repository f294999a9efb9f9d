/*
 * Builds this effect's layer chain with LayerBuilder: a 0.4 fade, then a group with sprites 1625
 * and 1728, their keyframes and two pulses gated on trigger 568, scaled by 0.2, then a 0.4 blur
 * and an empty closing layer; the builder becomes region, gets the default load policy and is
 * attached.
 */
package app.game;

public final class ChatLayoutScene extends Effect {

    public ChatLayoutScene(Context4 actor) {
		super(actor);
	}

	@Override
    public final Effect build() {
		LayerBuilder builder = LayerBuilder.create()
			.begin()
				.add(fade(0, 0.4f))
			.end()
			.begin()
				.add(sprite((byte) 2, (short) 1625, 1, 14, 0, 560/1024f, resource))
				.add(keyframe(1, 0, 0, 1024))
				.add(keyframe(1, 1, 640, 480))
				.add(sprite((byte) 2, (short) 1728, 2, 14, 500, 1000/1024f, resource))
				.add(keyframe(2, 1, 960, 800))
				.when(trigger(568))
					.add(pulse(568, 0, 9, 8, 0.5f))
					.add(pulse(568, 1, 9, 8, 0.5f))
				.finish()
				.scale(0.2f)
				.begin()
				.end()
				.end()
			.end()
			.begin()
				.add(blur(0.4f))
			.end()
			.begin()
				.end();
    	
		region = builder;
    	builder.apply(GameLoadTask.DEFAULT_POLICY);
    	GameLoadTask.attach(region);
    	return this;
	}
}
