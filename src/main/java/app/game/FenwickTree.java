/*
 * Keeps values in an implicit binary tree laid over counts. The node at the midpoint of a range
 * [low, high) stores the sum of the values from low up to and including itself. prefixSum,
 * findIndex and adjust each walk one path of midpoints. sumInto and buildSums convert the whole
 * range between plain values and these stored sums.
 */
package app.game;

import java.util.Arrays;

public class FenwickTree {
   /**
    * Starts at 0 and nothing here sets it, so every walk sees an empty tree until a caller assigns
    * it.
    */
   public int size;
   public int[] counts;
   public int defaultValue;

   public FenwickTree() {
      this(64);
   }

   public FenwickTree(int capacity) {
      this.counts = new int[capacity];
   }

   // Sum of all values stored below the given index.
   public final int prefixSum(int index) {
      // Example with values 1,2,3,4 stored as counts 1,3,6,4. For index 3, mid 2 adds 6 and goes
      // right, then mid 3 sends it left, giving 6 = 1+2+3.
      int low = 0;
      int high = this.size;
      int sum = 0;

      while(low < high) {
         int mid = low + high >>> 1;
         if (index <= mid) {
            high = mid;
         } else {
            sum += this.counts[mid];
            low = mid + 1;
         }
      }

      return sum;
   }

   /**
    * Delegates to prefixSum, so the result is the sum of the values below index.
    */
   public final int valueAt(int index) {
      return this.prefixSum(index);
   }

   /**
    * Walks the right spine, adding each node's stored sum, which covers everything from the
    * current low up to it.
    */
   public final int total() {
      int high = this.size;
      int sum = 0;

      for(int low = 0; low < high; ++low) {
         low = low + high >>> 1;
         sum += this.counts[low];
      }

      return sum;
   }

   /**
    * Returns the first index whose running total exceeds value, or size when value is at least the
    * total. With counts 1,3,6,4 and value 4, mid 2 (6) goes left, then mid 1 (3) goes right
    * leaving 1, giving 2.
    */
   public final int findIndex(int value) {
      int low = 0;
      int high = this.size;

      while(low < high) {
         int mid = low + high >>> 1;
         int count = this.counts[mid];
         if (value < count) {
            high = mid;
         } else {
            low = mid + 1;
            value -= count;
         }
      }

      return low;
   }

   // Sets the value at the index; returns whether anything changed.
   public final boolean adjust(int index, int value) {
      int delta;
      // The current plain value is the difference of two prefix sums. Only nodes whose range
      // contains index (index <= mid) receive the delta.
      if ((delta = value - (this.prefixSum(index + 1) - this.prefixSum(index))) != 0) {
         int low = 0;
         int high = this.size;

         while(low < high) {
            int mid = low + high >>> 1;
            if (index <= mid) {
               this.counts[mid] += delta;
               high = mid;
            } else {
               low = mid + 1;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   // Writes the plain values of the range into the array and returns the range's total.
   public final int sumInto(int start, int end, int[] values) {
      int sum = 0;

      while(start < end) {
         int mid = start + end >>> 1;
         int stored = this.counts[mid];
         // A node's plain value is its stored sum minus its left subtree's total, which the
         // recursive call also writes out.
         values[mid] = stored - this.sumInto(start, mid, values);
         sum += stored;
         start = mid + 1;
      }

      return sum;
   }

   // Turns the plain values of the range into stored sums and returns the range's total.
   public final int buildSums(int start, int end) {
      int sum = 0;

      while(start < end) {
         int from = start;
         int mid = start + end >>> 1;
         int value = this.counts[mid];
         // Expects plain values in counts on entry. The left subtree is converted first so its
         // total can be added to this node's value.
         int stored = this.buildSums(from, mid) + value;
         this.counts[mid] = stored;
         sum += stored;
         start = mid + 1;
      }

      return sum;
   }

   public final int decode(int start, int end, int[] values) { return this.sumInto(start, end, values); }

   public final int encode(int start, int end) { return this.buildSums(start, end); }

   /**
    * Writes defaultValue raw into counts; Arrays.fill throws if the range runs past the array's
    * end.
    */
   public final void markInserted(int from, int length) { this.fill(from, length); }

   public void fill(int from, int length) {
      Arrays.fill(this.counts, from, from + length, this.defaultValue);
   }
}
