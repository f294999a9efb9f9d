package app.game;

/** The connection state and the world that a finished request (StateUpdateTask) leaves behind. */
public final class SessionStatus {
    public static int connectionState;
    public static short currentWorld;

    private SessionStatus() {
    }
}
