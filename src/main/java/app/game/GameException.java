/*
 * Unchecked exception for game errors, built from a message, a cause, or both.
 */
package app.game;

public final class GameException extends RuntimeException
{
	private static final long serialVersionUID = 0L;

	public GameException(String message)
	{
		super(message);
	}

	public GameException(String message, Exception cause)
	{
		super(message, cause);
	}

	public GameException(Exception cause)
	{
		super(cause);
	}
}
