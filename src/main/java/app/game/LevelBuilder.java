package app.game;

public final class LevelBuilder extends Effect {
	public LevelBuilder(Context4 t) {
		super(t);
	}
	
	@Override public Effect build() {
		// Steps run in order. Each NodeOps.combine adds glow(16, ...) after the chain so far.
		// The second block repeats the first, but sets 0 where the first uses 2 in two sprites and
		// the wave, and sets no texture.
		LayerBuilder e = NodeOps.combine(NodeOps.combine(LayerBuilder.create()
			.startLayer()
				.add(fade(1, 0.4f))
			.endLayer()
			
			.startLayer()
				.add(glow(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.add(sprite((byte) 2, (short) 1420, 1, 16, 0f,  0.9375f, spriteSet))
				.add(sprite((byte) 2, (short) 1530, 2, 16, 0f, 0.78125f, spriteSet))
				.add(sprite((byte) 2, (short) 1376, 2, 16, 833.3333f, 0f, spriteSet))
				.add(wave(2, 1, 160f, 640f))
				.setTexture(loadTexture(311))
				.add(particles(311, 0, 11, 8, 0.5f))
				.add(particles(311, 1, 11, 8, 0.5f))
				.add(particles(311, 2, 11, 8, 0.5f))
				.add(tint(16, 1)),
			glow(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.add(glow(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.add(sprite((byte) 2, (short) 1420, 1, 16, 0f,  0.9375f, spriteSet))
				.add(sprite((byte) 2, (short) 1530, 0, 16, 0f, 0.78125f, spriteSet))
				.add(sprite((byte) 2, (short) 1376, 0, 16, 833.3333f, 0f, spriteSet))
				.add(wave(0, 1, 160f, 640f))
				.add(particles(311, 0, 11, 8, 0.5f))
				.add(particles(311, 1, 11, 8, 0.5f))
				.add(particles(311, 2, 11, 8, 0.5f))
				.add(tint(16, 1)),
			glow(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
				.add(blur(0.4f))
				.add(tint(16, 0))
			.endLayer()
			
			.startLayer() //Empty layer.
			.endLayer();
		
		// The builder is stored before it is attached and registered, so both calls see the same
		// layers.
		layers = e;
		e.attachTo(GameLoadTask.defaultLayer);
		GameLoadTask.addEffect(layers);
		return this;
	}
}
