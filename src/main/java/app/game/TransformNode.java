/*
 * Tree node whose world position is its local offset plus the parent's world position, computed
 * lazily. getWorldX recomputes only while dirty, and markDirty flags just this node, so children
 * keep their cached values until they are flagged too.
 */
package app.game;

public class TransformNode {
    public float scale = 1.0F;
    public float localX;
    public float localY;
    public boolean dirty = true;
    public boolean visible = true;
    public TransformNode parent;
    public ItemList signals = new ItemList();
    public MapMerger observers = new MapMerger();
    public float worldX;
    public float worldY;

    public final float getWorldX() {
        if (this.dirty) {
            this.update();
        }

        return this.worldX;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public final void update() {
        if (this.parent != null) {
            // The parent is always updated first, so every update walks the whole ancestor chain.
            // For example, a parent at world (10, 5) with local (2, 3) gives (12, 8).
            this.parent.update();

            this.worldX = this.parent.getWorldX() + this.localX;

            TransformNode parent = this.parent;

            if (parent.dirty) {
                parent.update();
            }

            this.worldY = parent.worldY + this.localY;
        } else {
            this.worldX = this.localX;
            this.worldY = this.localY;
        }

        this.dirty = false;
    }
}
