/*
 * Maps int keys to floats in two parallel arrays kept sorted by key, so a lookup is a binary
 * search and an insert shifts the later entries one place right.
 */
package app.game;

import java.util.Arrays;

public final class SparseFloatMap {
   public int[] keys;
   public float[] values;
   public int size;
   public float defaultValue;

   public SparseFloatMap(int capacity) {
      this.keys = new int[Math.max(1, capacity)];
      this.values = new float[this.keys.length];
   }

   /**
    * Searches only the first size slots; a missing key gives -(insertion point) - 1.
    */
   public final int indexOf(int key) {
      return Arrays.binarySearch(this.keys, 0, this.size, key);
   }

   public final boolean contains(int key) {
      return this.indexOf(key) >= 0;
   }

   public final void put(int key, float value) {
      int index = this.indexOf(key);
      if (index >= 0) {
         this.values[index] = value;
         return;
      }
      // Decodes the insertion point, e.g. -3 becomes 2.
      index = -index - 1;
      // Doubles both arrays when full; the constructor's minimum capacity of 1 keeps doubling from
      // staying at zero.
      if (this.size == this.keys.length) {
         this.keys = Arrays.copyOf(this.keys, this.size * 2);
         this.values = Arrays.copyOf(this.values, this.size * 2);
      }
      System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
      System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
      this.keys[index] = key;
      this.values[index] = value;
      this.size++;
   }

   public final void setValue(int key, float value) {
      this.put(key, value);
   }
}
