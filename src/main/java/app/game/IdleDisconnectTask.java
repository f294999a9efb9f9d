/*
 * Runnable that acts only when the owner window has no OK button or that button is active. It
 * sends an empty packet unless a dialog or the broker window is open, and clears the HUD filter in
 * either case.
 */
package app.game;

public final class IdleDisconnectTask implements Runnable {
    public final MailWindow owner;

    public IdleDisconnectTask(MailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ((this.owner.okButton == null) || this.owner.okButton.isActive()) {
            {
                HudManager hud = Console.instance.hud;
                if ((hud.activeDialog == null) && (hud.brokerWindow == null))
                    Game2.session.outbox.send(new EmptyPacket3());
            }
            Console.instance.hud.toggleFilter(null, false, false);
        }
    }
}
