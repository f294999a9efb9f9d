/*
 * Builds a tile bitmap on demand by reading one FileSection from the owner's entries and drawing
 * it with the tileA or tileB grid.
 */
package app.game;

public final class TileDrawable extends ActionProviderHolder {
	public final PendingState2 owner;
	public final short index;
	public final byte variant;
	public final SpriteRenderer renderer;
	public final ImageGrid[] tiles;
	public final byte tileA;
	public final byte tileB;
	public final int layer;

	public TileDrawable(PendingState2 owner, short index, byte variant, SpriteRenderer renderer, ImageGrid[] tiles, byte tileA,
			byte tileB, int layer) {
		this.owner = owner;
		this.index = index;
		this.variant = variant;
		this.renderer = renderer;
		this.tiles = tiles;
		this.tileA = tileA;
		this.tileB = tileB;
		this.layer = layer;
	}

	@Override
	public final Bitmap createProvider() {
		// Two entries per index follow the first seven; e.g. index 3, variant 1 reads entry
		// 7+7=14.
		FileSection s = (FileSection) owner.entries.get(6 + 1 + (index * 2 + variant));
		// An empty variant-1 section falls back to variant 0 of the same index.
		if (s.length < 1 && variant == 1)
			s = (FileSection) owner.entries.get(6 + 1 + index * 2);
		SampleLoader loader = new SampleLoader(s, false);
		loader.readHeader();
		return renderer.drawSpriteAt(loader, tiles[variant == 0 ? tileA : tileB], layer, 36, 36, 0);
	}
}
