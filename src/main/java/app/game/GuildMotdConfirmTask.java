package app.game;

/**
 * The confirm button of the guild's message-of-the-day editor: sends the edited text, then closes
 * the editor like its close button.
 */
public final class GuildMotdConfirmTask implements Runnable {
    public final SettingsMotdTask owner;
    public final Actor2 frame;
    public final ScrollPane scroll;

    public GuildMotdConfirmTask(SettingsMotdTask owner, Actor2 frame, ScrollPane scroll) {
        this.owner = owner;
        this.frame = frame;
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        Game2.session.outbox.enqueue(new GuildMotdPacket(this.owner.owner.mainPanel.getText()));
        new ScreenRemoveTask(this.owner, this.frame, this.scroll).run();
    }
}
