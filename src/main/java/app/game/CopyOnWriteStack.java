package app.game;

import com.badlogic.gdx.utils.SnapshotArray;

/**
 * libGDX's SnapshotArray under the names the client calls: borrowArray/releaseArray hand out a
 * snapshot that stays valid while the list is changed during iteration.
 */
public class CopyOnWriteStack<T> extends SnapshotArray<T> {

    public CopyOnWriteStack(boolean ordered, int capacity, Class<T> arrayType) {
        super(ordered, capacity, arrayType);
    }

    public CopyOnWriteStack(int capacity) {
        super(capacity);
    }

    public T[] borrowArray() {
        return this.begin();
    }

    public void releaseArray() {
        this.end();
    }

    public T remove(int index) {
        return this.removeIndex(index);
    }

    public T removeAt(int index) {
        return this.removeIndex(index);
    }

    public boolean remove(T value, boolean identity) {
        return this.removeValue(value, identity);
    }

    public void insertAt(int index, T value) {
        this.insert(index, value);
    }

    public boolean contains(T value) {
        return this.contains(value, true);
    }
}
