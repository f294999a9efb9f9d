/*
 * Declares one refresh() call that an implementing object answers by updating itself.
 */
package app.game;

public interface RefreshTarget {
    void refresh();
}
