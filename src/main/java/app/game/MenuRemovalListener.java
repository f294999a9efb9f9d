package app.game;

/**
 * CellCallback that removes the cell's callback {@link Widget} (if any) from the owning layer's children.
 */
public final class MenuRemovalListener implements CellCallback {
    public final Layer owner;

    public MenuRemovalListener(Layer owner) {
        this.owner = owner;
    }

    /**
     * Looks up the cell's {@link PendingRequest#callback}, then if present removes it from the layer's children by index. No-op when the callback is null
     * or not among the layer's children.
     */
    @Override
    public final void onCellEvent(int row, int col, SpatialItem item) {
        Widget callback;
        // The item must be a PendingRequest; any other SpatialItem throws ClassCastException.
        if ((callback = ((PendingRequest) item).callback) != null) {
            Layer layer;
            int index;
            if ((index = (layer = owner).cellContainer.indexOf(callback)) >= 0) {
                // Removal goes by the index looked up just before.
                layer.cellContainer.removeChildAt(index);
            }
        }
    }
}
