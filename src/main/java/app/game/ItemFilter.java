/*
 * Predicate over a DataReader that returns true when the item it reads matches.
 */
package app.game;

public interface ItemFilter {

    boolean matches(DataReader reader);
}
