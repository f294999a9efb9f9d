/*
 * File filter that accepts a file only when every wrapped filter accepts it, checked in list order
 * and stopping at the first rejection; an empty list rejects everything. The list is copied at
 * construction, so later changes to the caller's list do not reach it. toString prints the simple
 * class name followed by each filter's text, comma-separated, in parentheses.
 */
package app.game;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public final class CompositeFileFilter extends FileFilterBase implements Serializable {

    private static final long serialVersionUID = 7215974688563965257L;
    public final ArrayList filters;

    public CompositeFileFilter(ArrayList filters) {
        this.filters = new ArrayList(filters);
    }

    @Override
    public final boolean accept(File file) {
        if (this.filters.isEmpty()) return false;
        FileAcceptFilter id;
        // Each element is cast to FileAcceptFilter, so any other element type throws
        // ClassCastException here.
        for (Object filterObj : this.filters) {
            id = (FileAcceptFilter) filterObj;
            if (!id.accept(file)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean accept(File file, String name) {
        if (this.filters.isEmpty()) return false;
        FileAcceptFilter id;
        for (Object filterObj : this.filters) {
            id = (FileAcceptFilter) filterObj;
            if (!id.accept(file, name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        StringBuilder builderAlias;
        builderAlias = builder = new StringBuilder();
        builder.append(CompositeFileFilter.class.getSimpleName());
        builder.append("(");
        if (this.filters != null) {
            for (int i = 0; i < this.filters.size(); ++i) {
                if (i > 0) {
                    builderAlias.append(",");
                }

                Object item = this.filters.get(i);
                // With two filters printing a and b the result is CompositeFileFilter(a,b); null
                // entries print as null.
                builderAlias.append(item == null ? "null" : item.toString());
            }
        }

        builderAlias.append(")");
        return builderAlias.toString();
    }
}
