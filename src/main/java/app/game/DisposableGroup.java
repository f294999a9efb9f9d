package app.game;

/**
 * Owns a list of items and disposes them together.
 */
public final class DisposableGroup implements Releasable {

    public ObjectList disposables = new ObjectList();


    @Override
    public final void dispose() {
        EntryIterator3 iterator;
        // Every element must be a Releasable. An exception partway leaves the rest undisposed
        // and the list uncleared.
        for (iterator = this.disposables.iterator(); iterator.hasNext(); ((Releasable) iterator.next()).dispose()) {
        }

        // After clearing, a second dispose does nothing.
        this.disposables.clear();
    }
}
