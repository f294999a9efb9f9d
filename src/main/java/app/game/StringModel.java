/*
 * A changeable list of entries that tells its listeners about each addition. size, get and
 * getDisplayItem go through count and valueAt, so a subclass that overrides those two changes all
 * three.
 */
package app.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** A list of entries that can change (TWL's SimpleChangableListModel); listeners hear of it. */
public class StringModel extends ValueSource {
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * The same list object as items, so a change through either name shows in both.
     */
    public final ArrayList<Object> values = this.items;

    public StringModel(Object... items) {
        this.items.addAll(Arrays.asList(items));
    }

    public StringModel(Collection<?> items) {
        this.items.addAll(items);
    }

    @Override
    public int count() {
        return this.items.size();
    }

    @Override
    public Object valueAt(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.count();
    }

    public final Object get(int index) {
        return this.valueAt(index);
    }

    public final Object getDisplayItem(int index) {
        return this.valueAt(index);
    }

    public final int indexOf(Object item) {
        return this.items.indexOf(item);
    }

    public final void add(Object item) {
        this.items.add(item);
        // The new entry's index. Adding to a list of three entries gives 3, which each listener
        // receives as onProgress(3, 3).
        int i = this.items.size() - 1;
        if (this.sources != null) {
            for (ProgressListener2 l : this.sources) {
                l.onProgress(i, i);
            }
        }
    }
}
