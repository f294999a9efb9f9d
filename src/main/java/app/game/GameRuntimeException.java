/*
 * A game-specific unchecked exception with constructors for a message, a cause, or both.
 */
package app.game;

public final class GameRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 6735854402467673117L;

    public GameRuntimeException(String message) {
        super(message);
    }

    public GameRuntimeException(Throwable cause) {
        super(cause);
    }

    public GameRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
