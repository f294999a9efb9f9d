package app.game;

/**
 * A window that waits for the player's go-ahead (DialogOpenTask): while it is connected and not
 * busy, a confirmation dialog asks, and confirming sets ready (ReadyFlagSetter).
 */
public class ReadyFlagOwner extends Widget {
    public boolean busy;
    public boolean connected;
    public boolean ready;
}
