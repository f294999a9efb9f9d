/*
 * Checks the row order ByNameComparator gives a playlist. Highlighted rows come first. Next come
 * rows whose names are in the playlist's entryNames, in that list's order. The rest follow by
 * name, descending.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The order of a playlist's rows. */
class ByNameComparatorTest {

    static PlaylistEntry row(String name, boolean highlighted) {
        PlaylistEntry row = new PlaylistEntry();
        row.item = new PlaylistEntry.Item();
        row.item.label = new File(name);
        row.highlighted = highlighted;
        return row;
    }

    @Test
    void highlightedRowsFirstThenTheListedNamesInTheListsOrderThenTheRestByNameFromZToA() {
        // An anonymous subclass with an empty update is enough to hold entryNames.
        Playlist list = new Playlist() {
            public void update() { }
        };
        list.entryNames.addAll(Arrays.asList("b.zip", "a.zip"));
        PlaylistEntry a = row("a.zip", false), b = row("b.zip", false), c = row("c.zip", false);
        PlaylistEntry d = row("d.zip", false), marked = row("e.zip", true);
        List<PlaylistEntry> rows = new ArrayList<>(Arrays.asList(a, c, marked, d, b));

        rows.sort(new ByNameComparator(list));

        // e.zip is highlighted, so it leads. b then a follow the entryNames order. d and c come
        // last, from Z to A.
        assertEquals(Arrays.asList(marked, b, a, d, c), rows);
    }
}
