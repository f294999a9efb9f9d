/*
 * Exposes a StringList's values as indexed entries, reporting zero entries while no list is set.
 */
package app.game;

public final class RegionList extends AbstractMapBase {

    public StringList data;

    public final void setData(StringList list) {
        data = list;
        ProgressListener2[] listeners = this.sources;
        if (listeners != null) {
            // Every registered source listener is told through onFinished once the new list is in
            // place.
            for (ProgressListener2 l : listeners) {
                l.onFinished();
            }
        }
    }

    @Override
    public final int count() {
        StringList d = data;
        return d == null ? 0 : d.values.length;
    }

    @Override
    public final Object valueAt(int i) {
        // Requires data to be set and i to be within its values.
        return data.values[i];
    }
}
