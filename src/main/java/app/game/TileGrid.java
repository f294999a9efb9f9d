/*
 * Builds a full grid of LayerPiece objects, one for each layer, column and row, when the grid is
 * constructed, and answers bounds-checked lookups into it. The constructor also works out an
 * origin from the file coordinates scaled by the grid size plus the header's offsets; the two
 * count getters report that origin.
 */
package app.game;

public final class TileGrid extends MapLayer implements MapSource {
	public short originX, originY;
	/**
	 * Field initializers run after the super constructor, so layers, flags and mode must already
	 * be set by the time super(mapLayer) returns.
	 */
	public LayerPiece[][][] tiles = new LayerPiece[layers.length][flags][mode];

	public TileGrid(short fileX, short fileY, AbstractMapView view, MapLayer mapLayer, MapHeader copyableState) {
		super(mapLayer);
		for (byte layer = 0; layer < layers.length; ++layer) {
			for (short column = 0; column < flags; ++column) {
				for (short row = 0; row < mode; ++row) {
					this.tiles[layer][column][row] = new LayerPiece(view, this, column, row, layer);
				}
			}
		}

		// Example: fileX = 2, flags = 32 and offsetX = 5 give an originX of 69. The cast to short
		// truncates any value above 32767.
		this.originX = (short) (fileX * flags + copyableState.offsetX);
		this.originY = (short) (fileY * mode + copyableState.offsetY);
	}

	@Override
	public final Piece findTile(byte layerIndex, short columnIndex, short rowIndex) {
		LayerPiece[][][] objectGrid;
		if ((objectGrid = this.tiles) != null) {
			// Returns null for a negative column or row and for any index at or beyond the grid's
			// size.
			if (columnIndex >= 0 && rowIndex >= 0 && layerIndex < objectGrid.length && columnIndex < flags && rowIndex < mode) {
				return objectGrid[layerIndex][columnIndex][rowIndex];
			} else {
				return null;
			}
		} else {
			throw new RuntimeException("Not properly init");
		}
	}

	@Override
	public final short getColumnCount() {
		return this.originX;
	}

	@Override
	public final short getRowCount() {
		return this.originY;
	}

	@Override
	public final EncryptedRecord getLayout() {
		return this;
	}
}
