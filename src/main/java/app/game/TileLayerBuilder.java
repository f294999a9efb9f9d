/*
 * Builds the target's layered visual effect. It starts with a fade, then runs a sprite with a
 * resize and fade. After a 0.4 delay it adds three particles of group 185, a second sprite and a
 * blend. The chain is combined with a shake, followed by a blend back and a 0.4 pause.
 */
package app.game;

public final class TileLayerBuilder extends Effect {
	public TileLayerBuilder(Context4 target) {
		super(target);
	}
	
	@Override
	public final Effect build() {
		LayerBuilder layer = NodeOps.combine(LayerBuilder.create()
				.beginGroup()
							.add(fade(0, 0.4f))
				.endGroup().beginGroup()
					.add(sprite((byte)2, (short)1415, 1, 14, 0.0f, 0.9921875f,
							spriteSheet))
							.add(resize(1, 1, 240.0f, 128.0f))
						.add(fade(1, 0.4f))
						.then().delay(0.4f).beginGroup()
							.withParticles(particleGroup(185))
								.add(particle(185, 0, 11, 8, 0.25f))
								.add(particle(185, 1, 11, 8, 0.25f))
								.add(particle(185, 2, 11, 8, 0.25f))
							.add(sprite((byte) 2, (short) 1653, 2, 16, 0.0f, 0.9921875f, spriteSheet))
							.add(blend(16, 1)),
				shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f))
				.add(blend(16, 0)).add(pause(0.4f))
				.endGroup().beginGroup()
				.endGroup();
		// The result becomes the effect layer and is attached to the game's layer root, then
		// registered there; returning this lets calls chain.
		effectLayer = layer;
		layer.attachTo(GameLoadTask.layerRoot);
		GameLoadTask.addLayer(effectLayer);
		
		return this;
	}
}
