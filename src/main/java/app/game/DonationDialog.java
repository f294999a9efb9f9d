/*
 * Dialog showing a fixed label above a caller-supplied text, which wraps, with a link button and a
 * close button beneath. The window's own close hook and the close button both route to close,
 * which removes HudManager's donationDialog and disposes this dialog. The constructor string is
 * only displayed and checked; it is never passed to openLink.
 */
package app.game;

public final class DonationDialog extends BaseEffectActor {
   public Panel panel = new Panel();
   public Button closeButton;
   public Button linkButton;

   public DonationDialog(String string) {
      this.onClose(this::close);
      this.setTheme("donation-link-dialog");
      this.setTitle(Strings2.get(1132));
      TextLabel2 label = new TextLabel2(Strings2.get(1373));
      Widget2 widget = new Widget2();
      widget.setText(string);
      widget.setWrap(true);
      Button button = new Button(Strings2.get(65));
      this.closeButton = button;
      this.closeButton.setListener(this::close);
      Button button1 = new Button(Strings2.get(1133));
      this.linkButton = button1;
      // The link opens Strings2 entry 1134 through Game2.session, but only when
      // Game2.inputHandler.canOpen accepts the constructor string.
      this.linkButton.setListener(() -> {
         AppInputHandler handler = Game2.inputHandler;
         if (handler.canOpen(string)) {
            Game2.session.openLink(Strings2.get(1134));
         }
      });
      // Horizontally the label, text and button pair share one parallel column; vertically they
      // stack top to bottom, with link above close.
      this.panel
         .setHorizontalGroup(
            this.panel
               .createParallelGroup()
               .addWidget(label)
               .addWidget(widget)
               .addGroup(this.panel.createParallelGroup().addWidgets(this.linkButton, this.closeButton))
               .build()
         );
      this.panel
         .setVerticalGroup(
            this.panel
               .createSequentialGroup()
               .addWidget(label)
               .addWidget(widget)
               .addGroup(this.panel.createSequentialGroup().addWidget(this.linkButton).addWidget(this.closeButton))
         );
      this.addComponent(this.panel);
   }

   /**
    * Removes whatever HudManager.donationDialog holds, then disposes this. A repeat call skips the
    * removal because donationDialog is then null.
    */
   public void close() {
      HudManager hud = HudManager.instance;
      DonationDialog gearPanel = hud.donationDialog;
      if (gearPanel != null) {
         hud.removeComponent(gearPanel);
         hud.donationDialog = null;
      }

      this.dispose();
   }
}
