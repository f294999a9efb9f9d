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
    /** The name shown for this entry, on its slot (made the first time). */
    public final void setName(String name) {
        if (this.node == null) this.node = new Slot();
        this.node.label = name;
    }
    public final void setPayload(String name) { setName(name); }
}
