/*
 * Names the two sort orders; opposite, reversed, toggle and next each return the other constant,
 * flipping ASCENDING and DESCENDING.
 */
package app.game;

/** The order a table column is sorted in. */
public enum SortDirection {
    ASCENDING, DESCENDING;

    public SortDirection opposite() {
        return this == ASCENDING ? DESCENDING : ASCENDING;
    }

    public SortDirection reversed() {
        return this.opposite();
    }

    public SortDirection toggle() {
        return this.opposite();
    }

    public SortDirection next() {
        return this.opposite();
    }
}
