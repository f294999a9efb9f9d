package app.game;

/**
 * Checked exception that carries only a message.
 */
public final class GameException extends Exception {
	
	private static final long serialVersionUID = 6766008185954178842L;
	
	public GameException( String s ) {
		super( s );
	}
	
}
