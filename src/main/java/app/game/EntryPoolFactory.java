package app.game;

// Clears a pooled entry's references and parameters before it is handed out again.
public final class EntryPoolFactory extends ObjectPool2 {
    @Override
    public final Object obtain() {
        final PooledEntry e = (PooledEntry) super.obtain();
        // Resetting here, on obtain, means every handed-out entry starts empty however it was
        // freed.
        e.source = null; e.sink = null; e.params.reset("", null, 0, 0, 0); e.callback = null; e.listener = null;
        return e;
    }

    @Override
    public final Object newObject() { return new PooledEntry(); }
}
