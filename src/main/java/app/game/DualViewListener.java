/*
 * Forwards open and resize events from a ScrollPane to both of its scrollbars. Opening sets
 * Button.PRESSED on each scrollbar's widget state before calling that scrollbar's callback.
 * Closing only clears the flag and does not forward onClose.
 */
package app.game;

public final class DualViewListener implements Callback3 {
   public final ScrollPane views;

   public DualViewListener(ScrollPane views) {
      this.views = views;
   }

   @Override
   public final void onOpen() {
      Scrollbar hScrollbar = this.views.hScrollbar;
      InternedName separator;
      hScrollbar.widget.state.setFlag(separator = Button.PRESSED, true);
      hScrollbar.callback.onOpen();
      Scrollbar vScrollbar = this.views.vScrollbar;
      vScrollbar.widget.state.setFlag(separator, true);
      vScrollbar.callback.onOpen();
   }

   @Override
   public final void onSizeChanged(int width, int height) {
      this.views.hScrollbar.callback.onSizeChanged(width, height);
      this.views.vScrollbar.callback.onSizeChanged(width, height);
   }

   @Override
   public final void onClose() {
      InternedName separator;
      this.views.hScrollbar.widget.state.setFlag(separator = Button.PRESSED, false);
      this.views.vScrollbar.widget.state.setFlag(separator, false);
   }
}
