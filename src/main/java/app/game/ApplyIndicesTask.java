package app.game;

/** Runnable that passes a short array on to its owner. */
public final class ApplyIndicesTask implements Runnable {
    public final IndexOwner owner;
    public final short[] indices;
    /**
     * The caller's array reference is kept as given, without copying it.
     */
    public ApplyIndicesTask(IndexOwner owner, short[] indices) {
        this.owner = owner;
        this.indices = indices;
    }
    @Override public final void run() {
        this.owner.applyIndices(this.indices);
    }
}
