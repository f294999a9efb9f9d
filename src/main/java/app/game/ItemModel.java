package app.game;

/**
 * The 3D model of an item lying in the world (ItemActor draws some items with it rather than
 * with their icon): a model from the map's model archive, placed at the item's position.
 */
public final class ItemModel implements RenderableSource {
    public final Actor model;

    public ItemModel(Actor model) {
        this.model = model;
    }

    /** Places the model at position. */
    public void setPosition(Vector3 position) {
        this.model.moveTo(position);
    }

    @Override
    public void getRenderables(ObjectList array, ObjectPool2 pool) {
        this.model.getRenderables(array, pool);
    }
}
