package app.game;

public final class IdleDisconnectTask implements Runnable {
    public final MailWindow owner;

    public IdleDisconnectTask(MailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Acts only when there is no OK button, or when that button is active.
        if ((this.owner.okButton == null) || this.owner.okButton.active) {
            {
                HudManager hud = Console.INSTANCE.hud;
                // The packet goes out only when no dialog is open. The filter toggle below runs
                // either way.
                if ((hud.activeDialog == null) && (hud.dialog == null))
                    Game2.session.messages.send(new EmptyPacket3());
            }
            Console.INSTANCE.hud.toggleFilter(null, false, false);
        }
    }
}
