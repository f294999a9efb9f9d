/*
 * Queue item ordered by a priority score, holding a list slot through the ItemHolder accessors.
 */
package app.game;

public final class QueueEntry implements ItemHolder, Comparable {
   public final int sequence;
   public ClickState owner;
   public int delay;
   public boolean urgent;
   public Slot listNode = null;

   public QueueEntry(int sequence, ClickState owner, int delay) {
      this.sequence = sequence;
      this.owner = owner;
      this.delay = delay;
   }

   public final Slot getItem() {
      return this.listNode;
   }

   public final void setItem(Slot node) {
      this.listNode = node;
   }

   /**
    * The score is the owner's priority plus 100 when urgent, and the result is the other score
    * minus this one, so higher scores sort first. For example, urgent priority 5 (105) against
    * priority 20 gives 20 - 105 = -85.
    */
   public final int compareTo(Object other) {
      QueueEntry entry;
      int otherScore = (entry = (QueueEntry)other).urgent?100:0;
      otherScore += entry.owner.priority;
      int ownBonus = this.urgent?100:0;
      return otherScore - (ownBonus + this.owner.priority);
   }
}
