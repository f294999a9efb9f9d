/*
 * Draws a pending request's widget into a table cell. When the request has a widget, it is moved
 * into the layer's cell container if needed and framed on the cell surface at the cell's
 * rectangle. Requests without a widget are ignored.
 */
package app.game;

public final class TableCellRenderer implements CellCallback {
  public final Layer table;

  public TableCellRenderer( Layer layer ) {
    this.table = layer;
  }

  @Override
  public void onCellEvent(int row, int column, SpatialItem item) {
    Layer layer = table;
    PendingRequest request = (PendingRequest)item;

    DrawableSurface surface = (DrawableSurface)layer
        .getCell(row, column, null);

    Widget widget;
    if ((widget = request.callback) != null) {
      if (widget.parent != layer.cellContainer) {
        layer.cellContainer.addChild(widget, layer.cellContainer.childCount());
      }

      if (column >= 0 && column < layer.columnCount) {
        int cellX = layer.columnStarts.valueAt(column);
        int cellWidth = layer.columnEnd(column) - cellX;
        int cellY = layer.rowStart(row);
        int cellHeight = layer.rowEnd(row) - cellY;

        // The y position is contentY minus scroll plus header plus row start, so values 100, 30,
        // 20 and 40 give 130.
        surface.drawFrame(widget, layer.contentX() + cellX, layer
            .contentY()
            - layer.scrollOffsetY + layer.headerHeight + cellY, cellWidth, cellHeight);
        return;
      } 

      // A column outside 0..columnCount-1 throws after the widget has already been reparented.
      throw new IndexOutOfBoundsException("column");
    } 
  }
}
