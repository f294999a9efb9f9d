package app.game;

public final class NodeHolder implements ItemHolder {
    public final int width, height;
    public boolean visible;
    public Slot node;
    /**
     * Starts empty: getItem returns null until setItem is called. Width and height never change
     * after construction.
     */
    public NodeHolder(int width, int height, boolean visible) { this.width = width; this.height = height; this.visible = visible; this.node = null; }
    @Override public final Slot getItem() { return node; }
    @Override public final void setItem(Slot item) { this.node = item; }
    /** The player the entry stands for: its name, when it was last seen and its look. */
    public final void setPayload(Slot player) { setItem(player); }
}
