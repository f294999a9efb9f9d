package app.game;

public final class DualViewListener implements Callback3 {
   public final ScrollPane views;

   public DualViewListener(ScrollPane views) {
      this.views = views;
   }

   @Override
   public final void onOpen() {
      ScrollbarView hScrollbar = this.views.hScrollbar;
      StyleFlag separator;
      ((StyledWidget) hScrollbar.widget).style.setFlag(separator = StyleFlags.SEPARATOR, true);
      hScrollbar.callback.onOpen();
      ScrollbarView vScrollbar = this.views.vScrollbar;
      ((StyledWidget) vScrollbar.widget).style.setFlag(separator, true);
      vScrollbar.callback.onOpen();
   }

   @Override
   public final void onSizeChanged(int width, int height) {
      this.views.hScrollbar.callback.onSizeChanged(width, height);
      this.views.vScrollbar.callback.onSizeChanged(width, height);
   }

   @Override
   public final void onClose() {
      StyleFlag separator;
      ((StyledWidget) this.views.hScrollbar.widget).style.setFlag(separator = StyleFlags.SEPARATOR, false);
      ((StyledWidget) this.views.vScrollbar.widget).style.setFlag(separator, false);
   }
}
