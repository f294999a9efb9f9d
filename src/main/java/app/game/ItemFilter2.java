/*
 * Tests node holders against an optional visibility requirement and an optional case-insensitive
 * label match.
 */
package app.game;

public final class ItemFilter2 {
    public boolean onlyVisible;
    public String nameFilter;

    public ItemFilter2() {
        this.onlyVisible = false;
        this.nameFilter = "";
    }

    /**
     * An empty name filter, the default, matches every label.
     */
    public final boolean accepts(final NodeHolder nodeHolder) {
        return (!this.onlyVisible || nodeHolder.visible) && (this.nameFilter.isEmpty() || StringUtil4.containsIgnoreCase(nodeHolder.getItem().label, this.nameFilter));
    }
}
