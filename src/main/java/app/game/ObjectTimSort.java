/*
 * Holds the state of a TimSort merge over an Object array: the array and comparator, a stack of
 * pending runs in runBase and runLength, a reusable scratch buffer and the adaptive minGallop
 * threshold. binarySort and countRunAndMakeAscending produce sorted runs. gallopLeft and
 * gallopRight find insertion points in a sorted range by exponential search followed by binary
 * search. mergeAt merges two adjacent stacked runs, copying the shorter one into the buffer from
 * ensureTmpCapacity. array, comparator and the run stack must be set before mergeAt is called.
 */
package app.game;

import java.util.Comparator;

public final class ObjectTimSort {
   /**
    * This is how many wins in a row one run needs before merging switches to galloping. mergeAt
    * lowers it while galloping pays off and raises it when galloping stops, and never stores a
    * value below 1.
    */
   public int minGallop = 7;
   /**
    * Scratch space for the shorter run in mergeAt; ensureTmpCapacity replaces it whenever a merge
    * needs more room.
    */
   public Object[] tmp = new Object[256];
   public Object[] array;
   public Comparator comparator;
   /**
    * Largest minCapacity ever passed to ensureTmpCapacity.
    */
   public int tmpMaxLength;
   /**
    * Number of live stack entries; entry i covers array[runBase[i], runBase[i] + runLength[i]).
    */
   public int stackSize = 0;
   public final int[] runBase = new int[40];
   public final int[] runLength = new int[40];

   // Sorts a[lo, hi) by binary insertion, assuming a[lo, start) is already sorted.
   public static void binarySort(Object[] a, int lo, int hi, int start, Comparator c) {
      // A one-element prefix is already sorted, so insertion may begin at lo + 1.
      if (start == lo) {
         ++start;
      }

      while(start < hi) {
         Object pivot = a[start];
         int left = lo;
         int right = start;

         // When pivot equals a[mid], left moves right, so pivot lands after its equals and the
         // sort stays stable.
         while(left < right) {
            int mid = left + right >>> 1;
            if (c.compare(pivot, a[mid]) < 0) {
               right = mid;
            } else {
               left = mid + 1;
            }
         }

         int n;
         // This shifts a[left, start) right by one, with case 2 falling through to case 1. For
         // example, a = [1,3,5,2] with start 3 gives left 1 and n 2, and the array becomes
         // [1,2,3,5].
         switch(n = start - left) {
         case 2:
            a[left + 2] = a[left + 1];
         case 1:
            a[left + 1] = a[left];
            break;
         default:
            System.arraycopy(a, left, a, left + 1, n);
         }

         a[left] = pivot;
         ++start;
      }

   }

   // Returns the length of the run starting at lo, reversing it in place if it is strictly descending.
   public static int countRunAndMakeAscending(int lo, int hi, Comparator c, Object[] a) {
      int runHi = lo + 1;
      // Requires lo < hi; a single remaining element is a run of length 1.
      if (runHi == hi) {
         return 1;
      } else if (c.compare(a[runHi++], a[lo]) < 0) {
         while(true) {
            if (runHi >= hi || c.compare(a[runHi], a[runHi - 1]) >= 0) {
               int left = lo;
               int right = runHi - 1;

               while(true) {
                  if (left < right) {
                     Object t = a[left];
                     a[left++] = a[right];
                     a[right--] = t;
                     continue;
                  }
                  break;
               }
               break;
            }

            ++runHi;
         }
      } else {
         // An ascending run accepts equal neighbours and ends at the first strict decrease.
         while(true) {
            if (runHi >= hi || c.compare(a[runHi], a[runHi - 1]) < 0) {
               break;
            }

            ++runHi;
         }
      }

      return runHi - lo;
   }

   // Returns the leftmost index within a[base, base + len) at which key could be inserted.
   public static int gallopLeft(Object key, Object[] a, int base, int len, int hint, Comparator c) {
      // Offsets grow as 1, 3, 7, 15 and so on from hint until key is bracketed, and then a binary
      // search runs between lastOfs and ofs.
      int ofs = 1;
      int lastOfs = 0;
      int m;
      int maxOfs;
      // When key > a[hint], the search gallops right until a[hint + lastOfs] < key <= a[hint +
      // ofs].
      if (c.compare(key, a[base + hint]) > 0) {
         maxOfs = len - hint;

         while(ofs < maxOfs && c.compare(key, a[base + hint + ofs]) > 0) {
            int last;
            lastOfs = last = ofs;
            // A non-positive result means the doubling overflowed int, so the offset is clamped to
            // maxOfs.
            if ((ofs = (last << 1) + 1) <= 0) {
               ofs = maxOfs;
            }
         }

         if (ofs > maxOfs) {
            ofs = maxOfs;
         }

         lastOfs += hint;
         ofs += hint;
      } else {
         // When key <= a[hint], the search gallops left; the offsets are then rebased to indices
         // so that a[lastOfs] < key <= a[ofs].
         maxOfs = hint + 1;

         while(ofs < maxOfs && c.compare(key, a[base + hint - ofs]) <= 0) {
            int last;
            lastOfs = last = ofs;
            if ((ofs = (last << 1) + 1) <= 0) {
               ofs = maxOfs;
            }
         }

         if (ofs > maxOfs) {
            ofs = maxOfs;
         }

         m = lastOfs;
         lastOfs = hint - ofs;
         ofs = hint - m;
      }

      // This returns the first index whose element is not less than key. For key 4 in [1,3,4,4,6]
      // with hint 0, the gallop brackets (1, 3] and the binary search returns 2.
      ++lastOfs;

      while(lastOfs < ofs) {
         m = lastOfs + (ofs - lastOfs >>> 1);
         if (c.compare(key, a[base + m]) > 0) {
            lastOfs = m + 1;
         } else {
            ofs = m;
         }
      }

      return ofs;
   }

   // Returns the rightmost index within a[base, base + len) at which key could be inserted.
   public static int gallopRight(Object key, Object[] a, int base, int len, int hint, Comparator c) {
      // Mirrors gallopLeft but returns the index just past the last element equal to key; the same
      // input with key 4 returns 4.
      int ofs = 1;
      int lastOfs = 0;
      int m;
      int maxOfs;
      // When key < a[hint], the search gallops left until a[hint - ofs] <= key < a[hint -
      // lastOfs].
      if (c.compare(key, a[base + hint]) < 0) {
         maxOfs = hint + 1;

         while(ofs < maxOfs && c.compare(key, a[base + hint - ofs]) < 0) {
            int last;
            lastOfs = last = ofs;
            if ((ofs = (last << 1) + 1) <= 0) {
               ofs = maxOfs;
            }
         }

         if (ofs > maxOfs) {
            ofs = maxOfs;
         }

         m = lastOfs;
         lastOfs = hint - ofs;
         ofs = hint - m;
      } else {
         maxOfs = len - hint;

         while(ofs < maxOfs && c.compare(key, a[base + hint + ofs]) >= 0) {
            int last;
            lastOfs = last = ofs;
            if ((ofs = (last << 1) + 1) <= 0) {
               ofs = maxOfs;
            }
         }

         if (ofs > maxOfs) {
            ofs = maxOfs;
         }

         lastOfs += hint;
         ofs += hint;
      }

      ++lastOfs;

      while(lastOfs < ofs) {
         m = lastOfs + (ofs - lastOfs >>> 1);
         if (c.compare(key, a[base + m]) < 0) {
            ofs = m;
         } else {
            lastOfs = m + 1;
         }
      }

      return ofs;
   }

   // Merges the adjacent runs at stack positions i and i + 1.
   public final void mergeAt(int i) {
      int base1 = this.runBase[i];
      int base2 = this.runBase[i + 1];
      int len1 = this.runLength[i];
      int len2 = this.runLength[i + 1];
      // The merged run takes slot i; when i is third from the top, the top run moves down into
      // slot i + 1 to keep the stack contiguous.
      this.runLength[i] = len1 + len2;
      if (i == this.stackSize - 3) {
         this.runBase[i + 1] = this.runBase[i + 2];
         this.runLength[i + 1] = this.runLength[i + 2];
      }

      --this.stackSize;
      // Run1 elements that are <= run2's first element are already in their final place, so they
      // are skipped.
      int k = gallopRight(this.array[base2], this.array, base1, len1, 0, this.comparator);
      base1 += k;
      if ((len1 -= k) == 0) {
         return;
      } else {
         // Run2 elements that are >= run1's last element stay where they are, so len2 becomes the
         // count that must move.
         len2 = gallopLeft(this.array[base1 + len1 - 1], this.array, base2, len2, len2 - 1, this.comparator);
         if (len2 == 0) {
            return;
         } else if (len1 <= len2) {
            Object[] a = this.array;
            Object[] tmp = this.ensureTmpCapacity(len1);
            System.arraycopy(a, base1, tmp, 0, len1);
            int cursor1 = 0;
            int cursor2 = base2;
            int dest = base1;
            // After the trims above, run2's first element is smaller than every remaining run1
            // element, so it is placed without a comparison.
            a[dest++] = a[cursor2++];
            if (--len2 == 0) {
               System.arraycopy(tmp, 0, a, dest, len1);
            } else if (len1 == 1) {
               System.arraycopy(a, cursor2, a, dest, len2);
               a[dest + len2] = tmp[cursor1];
            } else {
               Comparator c = this.comparator;
               int minGallop = this.minGallop;

               outer:
               while(true) {
                  int count1 = 0;
                  int count2 = 0;
                  int tmpCount;

                  // count1 and count2 count consecutive wins for run1 and run2; one of them is
                  // always 0, so the OR equals the current streak.
                  do {
                     // On a tie the run1 element from tmp is taken, which keeps equal elements in
                     // their original order.
                     if (c.compare(a[cursor2], tmp[cursor1]) < 0) {
                        --len2;
                        ++count2;
                        count1 = 0;
                        a[dest++] = a[cursor2++];
                        if (len2 == 0) {
                           break outer;
                        }
                     } else {
                        --len1;
                        ++count1;
                        count2 = 0;
                        a[dest++] = tmp[cursor1++];
                        // The loop stops with one run1 element left; it outranks all of the
                        // remaining run2 and is placed after it below.
                        if (len1 == 1) {
                           break outer;
                        }
                     }
                  } while((count1 | count2) < minGallop);

                  // In gallop mode, whole blocks are copied with one arraycopy each, and each pass
                  // lowers minGallop. When both blocks fall below 7, the mode ends and the
                  // threshold is raised by 2 as a penalty.
                  do {
                     count1 = gallopRight(a[cursor2], tmp, cursor1, len1, 0, c);
                     if (count1 != 0) {
                        System.arraycopy(tmp, cursor1, a, dest, count1);
                        dest += count1;
                        cursor1 += count1;
                        len1 -= count1;
                        if (len1 <= 1) {
                           break outer;
                        }
                     }

                     a[dest++] = a[cursor2++];
                     --len2;
                     if (len2 == 0) {
                        break outer;
                     }

                     tmpCount = gallopLeft(tmp[cursor1], a, cursor2, len2, 0, c);
                     if (tmpCount != 0) {
                        System.arraycopy(a, cursor2, a, dest, tmpCount);
                        dest += tmpCount;
                        cursor2 += tmpCount;
                        len2 -= tmpCount;
                        if (len2 == 0) {
                           break outer;
                        }
                     }

                     a[dest++] = tmp[cursor1++];
                     --len1;
                     if (len1 == 1) {
                        break outer;
                     }

                     --minGallop;
                  } while(count1 >= 7 | tmpCount >= 7);

                  if (minGallop < 0) {
                     minGallop = 0;
                  }

                  minGallop += 2;
               }

               if (minGallop < 1) {
                  minGallop = 1;
               }

               this.minGallop = minGallop;
               // The rest of run2 moves down and run1's last element goes right after it.
               if (len1 == 1) {
                  System.arraycopy(a, cursor2, a, dest, len2);
                  a[dest + len2] = tmp[cursor1];
               } else {
                  // A consistent comparator never empties run1 here, because run1's last element
                  // must outrank all of run2.
                  if (len1 == 0) {
                     throw new IllegalArgumentException("Comparison method violates its general contract!");
                  }

                  System.arraycopy(tmp, cursor1, a, dest, len1);
               }
            }
         } else {
            // Merge high mirrors merge low, filling from base2 + len2 - 1 downward with run2 held
            // in tmp.
            Object[] a = this.array;
            Object[] tmp = this.ensureTmpCapacity(len2);
            int dest = base2 + len2 - 1;
            System.arraycopy(a, base2, tmp, 0, len2);
            int cursor1 = base1 + len1 - 1;
            int cursor2 = len2 - 1;
            // After the trims, run1's last element is larger than every remaining run2 element, so
            // it is placed without a comparison.
            a[dest--] = a[cursor1--];
            if (--len1 == 0) {
               System.arraycopy(tmp, 0, a, dest - cursor2, len2);
            } else if (len2 == 1) {
               dest -= len1;
               cursor1 -= len1;
               System.arraycopy(a, cursor1 + 1, a, dest + 1, len1);
               a[dest] = tmp[cursor2];
            } else {
               Comparator c = this.comparator;
               int minGallop = this.minGallop;

               outer:
               while(true) {
                  int count1 = 0;
                  int count2 = 0;
                  int tmpCount;

                  do {
                     // On a tie the run2 element from tmp is taken for the right end, so equal
                     // run1 elements stay earlier.
                     if (c.compare(tmp[cursor2], a[cursor1]) < 0) {
                        --len1;
                        ++count1;
                        count2 = 0;
                        a[dest--] = a[cursor1--];
                        if (len1 == 0) {
                           break outer;
                        }
                     } else {
                        --len2;
                        ++count2;
                        count1 = 0;
                        a[dest--] = tmp[cursor2--];
                        if (len2 == 1) {
                           break outer;
                        }
                     }
                  } while((count1 | count2) < minGallop);

                  do {
                     // count1 is how many trailing run1 elements are greater than the current run2
                     // element.
                     count1 = len1 - gallopRight(tmp[cursor2], a, base1, len1, len1 - 1, c);
                     if (count1 != 0) {
                        dest -= count1;
                        cursor1 -= count1;
                        len1 -= count1;
                        System.arraycopy(a, cursor1 + 1, a, dest + 1, count1);
                        if (len1 == 0) {
                           break outer;
                        }
                     }

                     a[dest--] = tmp[cursor2--];
                     --len2;
                     if (len2 == 1) {
                        break outer;
                     }

                     tmpCount = len2 - gallopLeft(a[cursor1], tmp, 0, len2, len2 - 1, c);
                     if (tmpCount != 0) {
                        dest -= tmpCount;
                        cursor2 -= tmpCount;
                        len2 -= tmpCount;
                        System.arraycopy(tmp, cursor2 + 1, a, dest + 1, tmpCount);
                        if (len2 <= 1) {
                           break outer;
                        }
                     }

                     a[dest--] = a[cursor1--];
                     --len1;
                     if (len1 == 0) {
                        break outer;
                     }

                     --minGallop;
                  } while(count1 >= 7 | tmpCount >= 7);

                  if (minGallop < 0) {
                     minGallop = 0;
                  }

                  minGallop += 2;
               }

               if (minGallop < 1) {
                  minGallop = 1;
               }

               this.minGallop = minGallop;
               // The remaining run1 shifts up and the single run2 element, smaller than all of
               // run1, goes before it.
               if (len2 == 1) {
                  dest -= len1;
                  cursor1 -= len1;
                  System.arraycopy(a, cursor1 + 1, a, dest + 1, len1);
                  a[dest] = tmp[cursor2];
               } else {
                  // As in merge low, len2 reaching 0 here means the comparator is inconsistent.
                  if (len2 == 0) {
                     throw new IllegalArgumentException("Comparison method violates its general contract!");
                  }

                  System.arraycopy(tmp, 0, a, dest - (len2 - 1), len2);
               }
            }
         }

      }
   }

   public final Object[] ensureTmpCapacity(int minCapacity) {
      this.tmpMaxLength = Math.max(this.tmpMaxLength, minCapacity);
      if (this.tmp.length < minCapacity) {
         // The highest set bit is smeared into all lower bits, then 1 is added, which rounds up to
         // a power of two. For example, 300 becomes 511 and then 512, and 256 becomes 512.
         int newSize = minCapacity;
         newSize |= minCapacity >> 1;
         newSize |= newSize >> 2;
         newSize |= newSize >> 4;
         newSize |= newSize >> 8;
         newSize |= newSize >> 16;
         ++newSize;
         // A negative size means the rounding overflowed, so the exact request is used instead.
         // Otherwise the size is capped at half the array, which is enough because mergeAt buffers
         // only the shorter run.
         if (newSize >= 0) {
            newSize = Math.min(newSize, this.array.length >>> 1);
         } else {
            newSize = minCapacity;
         }

         this.tmp = new Object[newSize];
      }

      return this.tmp;
   }
}
