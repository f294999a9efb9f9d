/*
 * Predicate telling whether an entry, given its short key and its value, matches.
 */
package app.game;

public interface ShortEntryFilter {
   boolean matches(short key, Object value);
}
