/*
 * Pager whose page selection writes the chosen page into the listing layout and asks the broker
 * window to reload listings of its bound type.
 */
package app.game;

public final class CellValueBinding extends Pager {
   public final BrokerWindow parent;
   public final ListingType binding;
   public final ListingDialogLayout cell;

   public CellValueBinding(ListingDialogLayout cell, BrokerWindow parent, ListingType binding) {
      super(10, 15);
      this.cell = cell;
      this.parent = parent;
      this.binding = binding;
   }

   @Override
   public final void onPageSelected(int page) {
      // Set before the reload call. The short cast keeps only the low 16 bits of page.
      this.cell.pageIndex = (short)page;
      this.parent.reloadListings(this.binding);
   }
}
