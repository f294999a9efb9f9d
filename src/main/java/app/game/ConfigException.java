/*
 * Checked exception carrying only a message string, with no cause.
 */
package app.game;

public final class ConfigException extends Exception {

	public ConfigException(String message) {
		super(message);
	}
	
}
