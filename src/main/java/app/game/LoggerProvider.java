/*
 * One-method interface whose implementations return a Logger2 for a given name.
 */
package app.game;

public interface LoggerProvider {
    Logger2 getLogger(String name);
}
