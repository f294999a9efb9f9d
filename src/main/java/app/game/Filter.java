/*
 * Predicate contract: accepts decides whether any given object passes.
 */
package app.game;

public interface Filter {

    public boolean accepts(Object value);
}
