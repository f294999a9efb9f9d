/*
 * Renderer that queues entities between frames. On update it either forwards all of them to the
 * base class with the last pipeline given, or submits each one directly. end clears the queue
 * after the base end runs.
 */
package app.game;

/** 2D entity batch */
public final class EntityBatch extends Renderer {
    public ObjectList entities = new ObjectList();
    /**
     * Overwritten by every addEntity call, so the whole queue goes to the most recent pipeline.
     * end does not reset it.
     */
    public PlaceholderHandler pendingBatch;

    public EntityBatch(final DataSourceProvider provider, final DepthSorter2 depthSorter) {
        super(provider, depthSorter);
    }

    public final boolean isEmpty() {
        return this.entities.size == 0;
    }

    @Override
    public final void update(final CameraBase camera) {
        super.update(camera);
        final EntryIterator3 iterator = this.entities.iterator();
        while (iterator.hasNext()) {
            final RenderableSource renderable = (RenderableSource)iterator.next();
            // With a null pipeline, each queued entity is submitted on its own instead.
            if (this.pendingBatch != null) {
                super.addEntity(renderable, this.pendingBatch);
            }
            else {
                this.submit(renderable);
            }
        }
    }

    @Override
    public final void end() {
        super.end();
        this.entities.clear();
    }

    @Override
    public final void addEntity(final RenderableSource entity, final PlaceholderHandler pipeline) {
        // Only queues. Nothing reaches the base renderer until update runs.
        this.entities.add(entity);
        pendingBatch = pipeline;
    }
}
