/*
 * Collects Header2 items, and on each canEnter call switches the owner's blend groups on or off
 * for the items whose orientation equals flags. canEnter itself always returns false.
 */
package app.game;

public final class ItemListHandler extends Command {

   public ObjectList items = new ObjectList();
   public final WorldMap tableOwner;

   public ItemListHandler(WorldMap owner) {
      this.tableOwner = owner;
   }

   public final void addItem(Header2 item) {
      items.add(item);
   }

   @Override
   public final boolean canEnter(BoardPiece piece, ActiveEntry unit, byte flags) {
      EntryIterator3 iterator = items.iterator();

      while (iterator.hasNext()) {
         Header2 item;
         if ((item = (Header2)iterator.next()).orientation == flags) {
            BlendGroup group;
            // The item's dataSize is the group key and a missing group is skipped; originX above
            // zero turns the group on, and zero or below turns it off.
            if ((group = this.tableOwner.groupsByKey.get(item.dataSize)) != null) {
               boolean active = item.originX > 0;
               group.setActive(active, false);
            }
         }
      }

      return false;
   }
}
