/*
 * Holds reward describers under one priority. compareTo sorts groups by ascending priority through
 * subtraction, so 2 against 5 gives -3.
 */
package app.game;

public final class PriorityGroup implements Comparable {
   public int priority;
   public RewardDescriber[] entries;

   public PriorityGroup(int priority, RewardDescriber... entries) {
      this.priority = priority;
      this.entries = entries;
   }

   @Override
   public final int compareTo(Object other) {
      PriorityGroup group = (PriorityGroup)other;
      return this.priority - group.priority;
   }
}
