package app.game;

/**
 * A tile map as its renderer (SceneNodeRenderer) draws it: its layers (TransformNodes) in drawing
 * order, and the resources it owns, which dispose releases.
 */
public class ResourceHolder implements Releasable {
    public final ItemList layers = new ItemList();
    public final ObjectList<Releasable> resources = new ObjectList<>();

    @Override
    public void dispose() {
        for (int i = 0; i < this.resources.size; i++) {
            this.resources.get(i).dispose();
        }
        this.resources.clear();
    }
}
