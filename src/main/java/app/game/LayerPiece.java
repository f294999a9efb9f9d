package app.game;

/**
 * One cell of a DS map piece (TileGrid), at a column and row of one layer; its rules and scale are
 * Piece's own.
 */
public final class LayerPiece extends Piece {
    public LayerPiece(AbstractMapView view, MapSource grid, short column, short row, byte layer) {
        super(view, grid, column, row, layer);
    }
}
