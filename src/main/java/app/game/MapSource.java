/*
 * Supplies a layout record, row and column counts, a grid, and tile lookup.
 */
package app.game;

public interface MapSource
{
  EncryptedRecord getLayout();

  short getRowCount();

  short getColumnCount();

  short[][][][] getGrid();

  Piece findTile(byte layer, short x, short y);
}
