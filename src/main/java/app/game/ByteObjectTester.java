/*
 * Predicate that takes a byte kind and an arbitrary value and returns whether the pair passes.
 */
package app.game;

public interface ByteObjectTester {
   boolean test(byte kind, Object value);
}
