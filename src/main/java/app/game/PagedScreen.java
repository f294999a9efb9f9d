package app.game;

/** A screen whose view is a tab pane of pages: SwipeListener turns the pages and folds the pane. */
public class PagedScreen extends ScreenBase {
   public final TabPane pages = new TabPane();

   public PagedScreen() {
      this.view = this.pages;
   }

   public void setExpanded(boolean expanded) {
      this.pages.setExpanded(expanded);
   }
}
