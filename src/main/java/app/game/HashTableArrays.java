/*
 * Holds parallel int arrays for hashes, keys, values and next indices, plus a size count, with no
 * behavior.
 */
package app.game;

public final class HashTableArrays {
   public int[] hashes;
   public int[] keys;
   public int[] values;
   public int[] nextIndex;
   public int size;
}
