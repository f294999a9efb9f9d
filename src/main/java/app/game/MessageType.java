package app.game;

/**
 * Five kinds of message. The empty private constructor means each constant carries only its name
 * and ordinal.
 */
public enum MessageType {
    Error,
    Info,
    Warning,
    Question,
    Plain;

    private MessageType() {
    }
}
