/*
 * A single-method predicate: accepts tells whether a given object passes.
 */
package app.game;

public interface ObjectFilter {

    boolean accepts(Object value);
}
