/*
 * The static block runs when the class loads. It builds two filter lists, each pairing the shared
 * directory filter with a name filter for one folder name, and wraps each list's composite in a
 * negation. defaultMode starts at 0.
 */
package app.game;

import java.util.ArrayList;

/**
 * Builds negated filters for CVS and .svn directories in its static initializer; the built filters are not stored.
 */
public abstract class VcsIgnoreDefaults {

    public static int defaultMode = 0;

    static {
        DirectoryFilter directories = DirectoryFilter.INSTANCE;
        FileAcceptFilter[] filters = new FileAcceptFilter[]{directories, new NameFilter3("CVS")};
        // The list is sized to the filter count of two, so it never grows while being filled.
        ArrayList list = new ArrayList<>(filters.length);
        for (int i = 0; i < filters.length; i++) {
            FileAcceptFilter filter;
            if ((filter = filters[i]) == null) {
                // The message names the failing index, for example "The filter[1] is null".
                throw new IllegalArgumentException("The filter[" + i + "] is null");
            }
            list.add(filter);
        }
        CompositeFileFilter acceptOldestFirst = new CompositeFileFilter(list);
        new NegatedFileFilter(acceptOldestFirst);

        // These are the same steps for the .svn name, reusing the one DirectoryFilter instance.
        FileAcceptFilter[] filters2 = new FileAcceptFilter[]{directories, new NameFilter3(".svn")};
        ArrayList list2 = new ArrayList<>(filters2.length);
        for (int i = 0; i < filters2.length; i++) {
            FileAcceptFilter filter;
            if ((filter = filters2[i]) == null) {
                throw new IllegalArgumentException("The filter[" + i + "] is null");
            }
            list2.add(filter);
        }
        CompositeFileFilter composite2 = new CompositeFileFilter(list2);
        new NegatedFileFilter(composite2);
    }
}
