package app.game;

/**
 * A whisper window (HudManager.openPanel; HudManager.panelMap keeps it under the other player's
 * name): the conversation as HTML in buffer, shown above an input field whose text Enter sends
 * to that player as a whisper. Messages from the player come in through submit
 * (ChatMessageUpdater); current is the last entry: its channel (lineNumber), its length at the
 * end of buffer (columnNumber) and its text, so that a next message on the same channel replaces
 * it with both texts. Closing the window minimizes it to a button named after the player.
 */
public final class ChatPanel extends MinimizableDialog {

    public final String name;
    public final StringBuilder buffer = new StringBuilder();
    public PositionedText current;
    public final Widget2 inputField = new Widget2();
    public final HtmlLabel view = new HtmlLabel();

    public ChatPanel(String name) {
        super("whisper");
        this.name = name;
        this.setTitle(name);
        ScrollPane pane = new ScrollPane(this.view);
        this.frame = new Panel();
        this.frame.setHorizontalGroup(this.frame.createParallelGroup(pane, this.inputField));
        this.frame.setVerticalGroup(this.frame.createSequentialGroup(pane, this.inputField));
        this.setContent(this.frame);
        this.shadow = new SizedButton(name);
        this.shadow.setAction(() -> this.setMinimized(false, true));
        this.minimizedView.addChild(this.shadow);
        this.addChild(this.minimizedView);
        // Enter runs the field's callbacks with key 66; the text stays when nothing was sent.
        this.inputField.addCallback(key -> {
            if (key == 66 && Game2.session.sendChatMessage(MessageType2.WHISPER, this.inputField.getText(), name, false) != 0) {
                this.inputField.setText("");
            }
        });
        this.addCloseCallback(() -> this.setMinimized(true, false));
    }

    /** Adds the message as the last entry: its sender's name and its text, which is HTML. */
    public final void submit(ChatMessage message) {
        String entry = "<div>" + HtmlEntities.escape(message.senderName) + ": " + message.text + "</div>";
        this.current = new PositionedText(message.channelId, entry.length(), message.text);
        this.buffer.append(entry);
        this.view.setHtml(this.buffer.toString());
    }
}
