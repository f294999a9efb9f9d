/*
 * Reapplies the guild window's search filter with the current search text and the toggle's state,
 * then copies that state into the static GuildWindow.editing flag.
 */
package app.game;

public final class SettingSaver implements Runnable {
   public final ToggleButtonWidget settings;
   public final GuildWindow host;

   public SettingSaver(GuildWindow host, ToggleButtonWidget settings) {
      this.host = host;
      this.settings = settings;
   }

   @Override
   public final void run() {
      this.host.searchField.setFilter(this.host.searchPanel.editable.toString(), this.settings.isSelected());
      GuildWindow.editing = this.settings.isSelected();
   }
}
