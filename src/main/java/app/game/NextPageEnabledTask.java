package app.game;

public final class NextPageEnabledTask implements Runnable {
  public final PagedDialog controller;

  public NextPageEnabledTask( PagedDialog game ) {
    this.controller = game;
  }

  @Override
  public void run() {
    // With bounded paging over 3 pages, index 2 disables Next. Unbounded paging always enables it.
    byte enabled;
    // disabled only when paging is bounded and the last page is shown
    if (!controller.boundedPaging || (controller.pager.model.pageIndex != controller.pager.model.pages
        .count() - 1)) {
      enabled = (byte)1;
    } else {
      enabled = 0;
    }

    controller.setNextEnabled((enabled & 255) != 0);
  }
}
