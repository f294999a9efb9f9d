package app.game;

/** The HUD's line that shows the last status the server sent; hidden until one comes. */
public final class StatusView extends TextLabel2 {
   public StatusInfo status;

   public StatusView() {
      this.setName("status");
      this.setVisible(false);
   }

   public final void show(StatusInfo status) {
      this.status = status;
      this.setText(status.message);
      this.pack();
      this.setVisible(true);
   }
}
