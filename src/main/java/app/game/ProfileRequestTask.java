/*
 * Runnable that shows a confirmation dialog whose text is string 2720 formatted with the player
 * item's label, with a MessageSender built around this task as its action and the guild window as
 * listener.
 */
package app.game;

public final class ProfileRequestTask implements Runnable {
    public final QueueEntry player;
    public final GuildWindow listener;

    public ProfileRequestTask(final GuildWindow listener,
                       final QueueEntry player) {
        this.listener = listener;
        this.player = player;
    }

    @Override
    public final void run() {
        Console.instance.showDialog(
                new ConfirmDialog(Strings2.formatString((short)
                        2720, this.player.getItem().label),
                        new MessageSender(this),
                        this.listener));
    }
}
