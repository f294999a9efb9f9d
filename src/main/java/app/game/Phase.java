package app.game;

/**
 * Why a login ended, shown by GameStateHandler: the text with messageId (the tree holds no ids
 * for them, so -1, shown as the table's fallback) followed by the label. FINISHED logins go back
 * to the login screen after a short wait.
 */
public enum Phase {
    READY,
    LOGGED_OUT,
    LOGIN_FAILED,
    FINISHED;

    public final int messageId = -1;
    public final String label = name();
}
