package app.game;

/**
 * Runnable that toggles the search dialog. When opening, it shows the dialog and adds it to
 * the tab layout; when closing, it applies the filters.
 */
public final class SearchDialogToggleTask implements Runnable {
  public final PcFrame target;

  public SearchDialogToggleTask(PcFrame target) {
    this.target = target;
  }

  @Override
  public final void run() {
    // Each run flips active2. The refresh happens before the dialog is added to the overlay layer.
    if (!target.active2) {
      target.active2 = true;
      target.showSearchDialog();
      target.tabLayout.refresh();
      target.tabLayout.addOverlay(target.searchDialog, target.tabLayout.overlayLayer());
    } else {
      target.active2 = false;
      target.applyFilters();
    }
  }
}
