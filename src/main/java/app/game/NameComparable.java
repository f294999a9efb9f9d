/*
 * Wraps a timed value with the trainer record of its owner, looked up once at construction.
 * Wrappers compare by that trainer's name in lower case, so "Ann" and "ann" compare equal.
 */
package app.game;

public final class NameComparable implements Comparable {
   public final TimedValue3 source;
   public final Trainer displayName;

   public NameComparable(TimedValue3 source) {
      this.source = source;
      this.displayName = RecordTable2.getInstance().find(source.getOwnerId());
   }

   @Override
   public final int compareTo(Object other) {
      // The cast assumes the other object is also a NameComparable; any other type throws
      // ClassCastException.
      NameComparable that = (NameComparable)other;
      return this.displayName.getName().toLowerCase().compareTo(that.displayName.getName().toLowerCase());
   }
}
