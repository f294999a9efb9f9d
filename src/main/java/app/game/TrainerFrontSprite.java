package app.game;

public final class TrainerFrontSprite extends ActionProviderHolder {
	public final PendingState2 source;
	public final int index;

	public TrainerFrontSprite(PendingState2 source, int index) {
		this.source = source;
		this.index = index;
	}

	// Five entries a sprite (+0 tiles, +1 palette, +2 cells), as TrainerSprite reads this archive;
	// the 80x80 frame is TileRenderer's.
	@Override
	public Bitmap createProvider() {
		int base = index * 5;
		PaletteTexture palette = new PaletteTexture((FileSection) source.entries.get(base + 1));
		palette.readTexture();
		SampleLoader tiles = new SampleLoader((FileSection) source.entries.get(base), true);
		tiles.readHeader();
		SpriteRenderer cells = new SpriteRenderer((FileSection) source.entries.get(base + 2), 0);
		cells.load();
		return cells.drawSpriteAt(tiles, palette, 0, 80, 80, 0);
	}
}
