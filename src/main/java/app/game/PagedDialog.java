package app.game;

/**
 * A dialog that shows its pages one at a time (pager) with a Next button. With boundedPaging Next
 * is disabled on the last page; without it Next goes round from the last page to the first.
 * NextPageEnabledTask sets the button after each page change.
 */
public class PagedDialog extends Widget {
   public final PageView pager = new PageView();
   public final Button nextButton = new Button(">>");
   public final boolean boundedPaging;
   public final NextPageEnabledTask nextEnabled = new NextPageEnabledTask(this);

   public PagedDialog(boolean boundedPaging, Widget... pages) {
      this.boundedPaging = boundedPaging;
      for (Widget page : pages) {
         pager.model.pages.items.add(page);
         pager.addChild(page);
      }
      nextButton.setOnClick(this::nextPage);
      addChild(pager);
      addChild(nextButton);
      pager.showPage(0);
      nextEnabled.run();
   }

   public void nextPage() {
      int next = pager.model.pageIndex + 1;
      pager.showPage(next < pager.model.pages.count() ? next : 0);
      nextEnabled.run();
   }

   public void setNextEnabled(boolean enabled) {
      nextButton.setEnabled(enabled);
   }

   /** The pages and the index of the one shown. */
   public static final class PageModel {
      public final StringModel pages = new StringModel();
      public int pageIndex;
   }

   /** Shows the model's page at pageIndex and hides the others. */
   public static final class PageView extends Widget {
      public final PageModel model = new PageModel();

      public void showPage(int index) {
         model.pageIndex = index;
         for (int i = 0; i < model.pages.count(); i++) {
            ((Widget) model.pages.valueAt(i)).setVisible(i == index);
         }
      }
   }
}
