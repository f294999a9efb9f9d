/*
 * Runnable that hands one chat message to a panel, merging it into the panel's current entry when
 * that entry's lineNumber equals the message's channelId.
 */
package app.game;

public final class ChatMessageUpdater implements Runnable {
    public final ChatMessage pendingPacket;
    public final ChatPanel player;

    public ChatMessageUpdater(final ChatPanel panel, final ChatMessage message) {
        super();
        this.player = panel;
        this.pendingPacket = message;
    }

    @Override
    public final void run() {
        if (this.player.current != null && this.player.current.lineNumber == this.pendingPacket.channelId) {
            ChatPanel panel = this.player;
            // Removes the last current.columnNumber characters of the buffer, dropping the earlier
            // rendering before the merged message is submitted.
            panel.buffer.delete(panel.buffer.length() - panel.current.columnNumber, this.player.buffer.length());
            // The new text follows a <br/> break; only the incoming part is escaped, while the
            // current text is reused as it stands.
            String text = this.player.current.text + "<br/>" + HtmlEntities.escape(this.pendingPacket.text);
            ChatPanel target = this.player;
            ChatMessage message = this.pendingPacket;
            target.submit(new ChatMessage(message.source, message.channelId, message.senderName, message.kind, message.flags, text));
            return;
        }

        // Messages on any other channel, or with no current entry, are submitted with their text escaped into HTML.
        ChatMessage message = this.pendingPacket;
        this.player.submit(new ChatMessage(message.source, message.channelId, message.senderName, message.kind, message.flags, HtmlEntities.escape(message.text)));
    }
}
