package app.game;

/** Clears the owner's player transform when an item is selected. */
public final class DismissListener implements ItemHandler {
    public final WorldView owner;

    public DismissListener(WorldView parent) {
        this.owner = parent;
    }

    @Override
    public final void onSelect(int index, Tween item) {
        // Any selection clears the transform; index and item are ignored.
        this.owner.playerTransform = null;
    }
}
