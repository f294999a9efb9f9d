package app.game;

/**
 * The login screen's terms panel (Game.serverPanel), shown while the login waits in state 8: the
 * terms of service the login server sent (ServerErrorPacket: UpdateTask.errorMessage) and the
 * button that accepts them (StateTransitionTask).
 */
public final class TermsPanel extends Panel {
    public final Widget2 text = new Widget2(null);
    public final Button acceptButton = new Button(Strings2.get(52));

    public TermsPanel() {
        this.text.setWrap(true);
        this.text.setReadOnly(true);
        ScrollPane scroll = new ScrollPane(this.text);
        this.acceptButton.setOnClick(new StateTransitionTask());
        this.setHorizontalGroup(this.createParallelGroup(scroll, this.acceptButton));
        this.setVerticalGroup(this.createSequentialGroup(scroll, this.acceptButton));
    }

    /** Showing the panel puts in the terms of the login in progress. */
    @Override
    public void setVisible(boolean visible) {
        UpdateTask login = Game2.login;
        if (visible && login != null && login.errorMessage != null) {
            this.text.setText(login.errorMessage);
        }
        super.setVisible(visible);
    }
}
