/*
 * Sort keys for party members, each wrapping a comparator over one getter. NAME uses the names'
 * natural order, and the others compare int values.
 */
package app.game;

import java.util.Comparator;

public enum PartyMemberSortField {
   ID(Comparator.comparingInt(PartyMember::getId)),
   NAME(Comparator.comparing(PartyMember::getName)),
   LEVEL(Comparator.comparingInt(PartyMember::getLevel)),
   STATUS(Comparator.comparingInt(PartyMember::getStatus)),
   COMPLETED(Comparator.comparingInt(PartyMember::getCompletedCount));

   /**
    * Cached once, because values() returns a new array copy on every call.
    */
   public static final PartyMemberSortField[] ALL = values();
   public final Comparator comparator;

   private PartyMemberSortField(Comparator comparator) {
      this.comparator = comparator;
   }
}
