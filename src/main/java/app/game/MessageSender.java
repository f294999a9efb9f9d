package app.game;

public final class MessageSender implements Runnable {
    public final ProfileRequestTask zone;

    public MessageSender(ProfileRequestTask controller) {
        this.zone = controller;
    }

    @Override
    public void run() {
        // Queues a ProfileRequestPacket carrying this player's id on the session outbox.
        Game2.session.outbox.enqueue(new ProfileRequestPacket(this.zone.player.sequence));
    }
}
