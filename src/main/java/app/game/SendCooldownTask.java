/*
 * When run, sends a cooldown of 1 through the global game session for the channel's index, read at
 * run time rather than at construction.
 */
package app.game;

public final class SendCooldownTask implements Runnable {
    public final ChannelState state;

    public SendCooldownTask(ChannelState m) {
        this.state = m;
    }

    @Override
    public final void run() {
        Game2.session.sendCooldown(state.index, (short) 1);
    }
}
