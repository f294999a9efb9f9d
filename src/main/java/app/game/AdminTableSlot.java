package app.game;

/**
 * The staff overlay's slot for the admin log table (GameSession.itemSlot): the table window while
 * it is open, which a new log line (LoginResultPacket) refreshes.
 */
public final class AdminTableSlot {
    public AdminTableScreen screen;
}
