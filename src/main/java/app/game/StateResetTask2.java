/*
 * Rebuilds a listing search's filters from two price fields and two combo boxes, then reloads the
 * listings from the first page.
 */
package app.game;

public final class StateResetTask2 implements Runnable {
  public final ListingDialogLayout host;
  public final NumericTextField minPrice;
  public final NumericTextField maxPrice;
  public final ComboBoxWidget pocket;
  public final ComboBoxWidget bodySlot;
  public final ListingType result;

  public StateResetTask2(ListingDialogLayout host, NumericTextField minPrice, NumericTextField maxPrice,
                         ComboBoxWidget pocket, ComboBoxWidget bodySlot, ListingType result) {
    this.host = host;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
    this.pocket = pocket;
    this.bodySlot = bodySlot;
    this.result = result;
  }

  @Override
  public final void run() {
    var filters = host.getFilters();
    host.mobileMode = false;
    filters.clear();

    // A price of zero or less adds no filter; the minimum is tagged 9 and the maximum 10.
    if (minPrice.value > 0) {
      filters.add(new ValueNode(minPrice.value, (byte) 9));
    }
    if (maxPrice.value > 0) {
      filters.add(new ValueNode(maxPrice.value, (byte) 10));
    }
    // Index 0 of either combo box adds no filter; any later index is sent as a byte.
    int pocketIndex = pocket.listModel.selectedIndex;
    if (pocketIndex > 0) {
      filters.add(new DefaultAlphaColor((byte) pocketIndex));
    }
    int slotIndex = bodySlot.listModel.selectedIndex;
    if (slotIndex > 0) {
      filters.add(new ByteMessage2((byte) slotIndex));
    }

    // The page goes back to 0, so the reload starts at the first page of the new filter set.
    host.filter.setEnabled(filters.size > 0);
    host.pageIndex = 0;
    host.dialog.reloadListings(result);
  }
}
