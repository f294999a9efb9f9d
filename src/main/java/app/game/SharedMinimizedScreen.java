/*
 * Minimizable dialog on layer 1 whose minimized view holds one sized button, labelled with string
 * 76, that runs SendEmptyPacketTask. dispose packs the dialog and view and moves them 90000 units
 * past the HUD position before the superclass dispose runs.
 */
package app.game;

public final class SharedMinimizedScreen extends MinimizableDialog {
   public SharedMinimizedScreen() {
      super("shared-minimized");
      this.setLayer(1);
      this.setTitle(Strings2.get(76));
      this.frame = new Panel();
      this.shadow = new SizedButton(Strings2.get(76), 200, 30);
      this.shadow.getContent().setPadding(7, 7);
      this.shadow.getContent().setIconSize(16, 16);
      this.shadow.setMaxWidth(250);
      this.shadow.setAction(new SendEmptyPacketTask());
      this.minimizedView.addChild(this.shadow);
      this.addChild(this.minimizedView);
      this.minimizedView.setVisible(true);
   }

   @Override
   public final void dispose() {
      this.pack();
      this.minimizedView.pack();
      HudManager hud = HudManager.instance;
      // x comes from the HUD widget itself, y from its overlay.
      this.setPosition(((Widget)hud).x + 90000, hud.overlay.y + 90000);
      super.dispose();
   }
}
