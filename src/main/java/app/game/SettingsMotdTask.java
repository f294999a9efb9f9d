/*
 * Opens a message-of-the-day editor inside the owning guild window, but only when the session's
 * tryMove check with the player's own id and 4 succeeds. The owner's mainPanel serves as the text
 * area. It is wrapped in a scroll pane and laid out beside confirm and close buttons, whose tasks
 * receive this task, the new frame and the scroll pane.
 */
package app.game;

public final class SettingsMotdTask implements Runnable {
   public final GuildWindow owner;

   public SettingsMotdTask(GuildWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (this.owner.session.tryMove(Game2.unitRegistry.selfId, (short)4)) {
         Actor2 frame = new Actor2();
         frame.setTitle(Strings2.text(2718));
         frame.setStyleClass("settings-frame");
         Panel panel = new Panel();
         panel.setStyleClass("changemotd");
         frame.insertChild(panel, frame.getChildCount());
         GuildWindow window;
         (window = this.owner).mainPanel.multiline = true;
         window.mainPanel.maxLength = 500;
         this.owner.mainPanel.setText(this.owner.session.getData().getMotd(), false);
         ScrollPane scroll;
         (scroll = new ScrollPane(this.owner.mainPanel)).setFillViewport();
         Button confirmButton;
         (confirmButton = new Button(Strings2.text(54))).setAction(new GuildMotdConfirmTask(this, frame, scroll));
         Button closeButton;
         (closeButton = new Button(Strings2.text(53))).setAction(new ScreenRemoveTask(this, frame, scroll));
         // Horizontally the scroll pane, a gap, then both buttons in one parallel group;
         // vertically the scroll pane sits beside a column of gap, buttons, gap.
         panel.setHorizontalGroup(new ProportionalGroup(panel).addComponent(scroll).addGap().addGroup(panel.createParallelGroup(confirmButton, closeButton)));
         panel.setVerticalGroup((new ParallelGroup(panel)).addComponent(scroll).addGroup(new ProportionalGroup(panel).addGap().addComponents(confirmButton, closeButton).addGap()));
         // Added as the owner's last child once the panel is fully laid out.
         this.owner.insertChild(frame, this.owner.getChildCount());
      }
   }
}
