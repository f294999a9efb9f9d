/*
 * Holds two sorted maps, one named for lookup by name and one by id; each keeps its entries in key
 * order.
 */
package app.game;

import java.util.TreeMap;

public final class SortedRegistry {

    public final TreeMap byName = new TreeMap<>();
    public final TreeMap byId = new TreeMap<>();
}
