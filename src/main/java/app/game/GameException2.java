package app.game;

/**
 * A runtime game exception.
 */
public final class GameException2 extends RuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 8263101105331379889L;

    /**
     * Creates a new GameException with the specified message.
     *
     * @param message the message.
     */
    public GameException2(String message) {
        super(message);
    }

    /**
     * Creates a new GameException.
     */
    public GameException2(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new GameException with a specified message and cause.
     *
     * @param message the message.
     * @param cause   the specific cause.
     */
    public GameException2(String message, Throwable cause) {
        super(message, cause);
    }
}
