package app.game;

/**
 * Why a login ended, shown by GameStateHandler: the text with messageId followed by the label.
 * LOGIN_FAILED, the refusal, has the text that the login window shows for a refused answer
 * (GameStateHandler, state 17: an answer other than 0 and 2 titles the window 1037); the tree holds
 * no ids for the others (-1). FINISHED logins go back to the login screen after a short wait.
 */
public enum Phase {
    READY(-1),
    LOGGED_OUT(-1),
    LOGIN_FAILED(1037),
    FINISHED(-1);

    public final int messageId;
    public final String label = name();

    Phase(int messageId) {
        this.messageId = messageId;
    }
}
