/*
 * Orders item slots by status code, then kind, then template name in case-sensitive string order.
 * INSTANCE is a shared, stateless comparator.
 */
package app.game;

public final class SortKeyComparator extends ByKeyComparator {
   public static final SortKeyComparator INSTANCE = new SortKeyComparator();

   @Override
   public final int compareByKey(ItemSlot first, ItemSlot second) {
      if(first.getStatusCode() != second.getStatusCode()) {
         // A lower status code sorts first; for example, codes 1 and 3 return -2.
         return first.getStatusCode() - second.getStatusCode();
      } else {
         byte firstKind;
         byte secondKind;
         return (firstKind = first.kind) != (secondKind = second.kind)?firstKind - secondKind:first.getTemplateName().compareTo(second.getTemplateName());
      }
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be ItemSlot, or the casts throw ClassCastException.
      return this.compareByKey((ItemSlot)first, (ItemSlot)second);
   }
}
