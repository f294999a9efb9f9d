/*
 * Delivers one ChatMessage to the HUD, and does nothing unless the session has a HUD with a chat
 * frame. A message with a positive channel id whose kind is not ignored is also shown through
 * Game2.unitOverlays.
 */
package app.game;

public final class ChatMessageShowTask implements Runnable {
  public final Controller4 world;
  public final ChatMessage packet;

  public ChatMessageShowTask(Controller4 world, ChatMessage packet) {
    this.world = world;
    this.packet = packet;
  }

  @Override
  public final void run() {
    HudManager hud;
    if ((hud = this.world.session.hud) != null && hud.chatFrame != null) {
      // A flagged whisper asks for the window's attention only while the HUD is shown.
      if (hud != null && hud.visible && this.packet.flags > 0
          && this.packet.source == MessageType2.WHISPER) {
        hud.markRead(true);
      }

      // A channel id of 0 or below, or an ignored kind, skips only the overlay.
      if (this.packet.channelId > 0 && !KeyBindings.ignoredKinds().contains(this.packet.kind)) {
        ChunkStore store = Game2.unitOverlays;
        ChatMessage message;
        store.showMessage((message = this.packet).channelId, message.text);
      }

      // Every message that gets past the HUD check reaches the chat frame, after any overlay.
      this.world.session.hud.chatFrame.addMessage(this.packet, false);
    }
  }
}
