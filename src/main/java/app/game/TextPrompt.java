package app.game;

/**
 * The text prompt a UI request asks for (UiRequest type 29, GameClient.showPrompt): one field and
 * a confirm and a cancel button. Confirm sends the text with the request's id, as the message box
 * (type 27) does (TextAnswerPacket, op 44), and closes; an empty text is refused (the field takes its
 * error state and keeps the focus); cancel answers the request with -1, as UiManager answers a request it cannot open. Forced choices, the
 * kinds being nowhere else in the tree: kind 3 takes digits only, any other kind any text; with the
 * flag the field takes several lines.
 */
public final class TextPrompt extends Actor2 {
    public final byte requestId;
    public final Widget2 field;

    public TextPrompt(byte requestId, byte kind, boolean multiline) {
        this.requestId = requestId;
        this.setStyleName("text-prompt");
        this.field = kind == 3 ? new IntEditField() : new EditField();
        if (kind == 3) {
            this.field.setText("");
        }
        if (multiline) {
            this.field.setMultiline();
        }
        // Forced choice: the field's size, which nothing in the tree gives.
        this.field.setMinSize(240, multiline ? 66 : 22);
        Button confirm = new Button(Strings2.getString(52));
        confirm.setOnClick(this::confirm);
        Button cancel = new Button(Strings2.getString(53));
        cancel.setOnClick(this::refuse);
        Panel p = new Panel();
        p.setHorizontalGroup(p.createParallelGroup().addWidget(this.field)
                .addGroup(p.createSequentialGroup().addWidget(confirm).addGap(5).addWidget(cancel)));
        p.setVerticalGroup(p.createSequentialGroup().addWidget(this.field)
                .addGroup(p.createParallelGroup().addWidgets(confirm, cancel)));
        this.addPanel(p);
    }

    public void confirm() {
        String text = this.field.getText();
        if (text.trim().isEmpty()) {
            this.field.setError("");
            FocusManager.requestFocus(this.field);
            return;
        }
        Game2.session.outbox.enqueue(new TextAnswerPacket(text, this.requestId));
        this.close();
    }

    public void refuse() {
        Game2.session.sendCommand(this.requestId, (byte) -1);
        this.close();
    }
}
