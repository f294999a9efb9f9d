/*
 * Builds an effect's layer tree from blank, sprite, mask and tile layers and folds in further
 * tiles. It then stores the tree, binds it to the shared registry and registers it; build returns
 * this same effect.
 */
package app.game;

public final class PrefabBuilder extends Effect {
	public PrefabBuilder(Context4 owner) {
		super(owner);
	}

	@Override
	public final Effect build() {
		// The group chain goes through mixWithGain with tile 0 at 0.32, then with tile 1 at 1.12,
		// and is then combined with tile 3 before the fade is added.
		LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create()
				.group()
					.add(blank(0x0, 0.4f))
					.end()
				.group()
					.add( sprite((byte) 2, (short) 1472, 1, 14, 333.33334f, 0.9921875f, resource) )
					.add( sprite((byte) 2, (short) 1433, 2, 14, 1166.6666f, 0.9921875f, resource) )
					.add( sprite((byte) 2, (short) 1473, 1, 14, 1166.6666f, 0.546875f, resource) )
					.withMask( mask(0x1BB) )
					.add( tile(0x1BB, 2, 9, 8, 0.375f) ),
				tile(0x1BB, 0, 9, 8, 0.5f), 0.32f),
				tile(0x1BB, 1, 9, 8, 0.5f), 1.12f),
				tile(0x1BB, 3, 9, 8, 0.5f))
					.add( fade(0.4f) )
					.end()
				.group()
					.end();
		layers = builder;
		builder.bind(GameLoadTask.registry);
		GameLoadTask.register(layers);
		return this;
	}
}
