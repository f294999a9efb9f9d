/*
 * Holds a rank plus two raw-typed TreeMaps, one for names and one for slots, which start empty.
 */
package app.game;

import java.util.TreeMap;

public final class ItemIndex {
    public int rank;
    public TreeMap byName = new TreeMap();
    public TreeMap bySlot = new TreeMap();

    public ItemIndex(int rank) {
        this.rank = rank;
    }
}
