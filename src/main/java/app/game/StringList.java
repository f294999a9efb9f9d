/*
 * Snapshots a list of strings into a fixed array at construction.
 */
package app.game;

import java.util.ArrayList;

public final class StringList
{
    public final String[] values;

    public StringList(ArrayList<String> list) {
        // Later changes to the source list do not show up in values.
        this.values = list.toArray(new String[0]);
    }
}
