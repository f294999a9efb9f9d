/*
 * Callback that receives one log message string at a time.
 */
package app.game;

public interface LogSink3 {

	void accept(String message);
}
