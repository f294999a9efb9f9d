/*
 * Checked exception whose four constructors pass message and cause, in each combination, straight
 * to Exception.
 */
package app.game;

public final class ConfigException3 extends Exception {
    public ConfigException3() {
        super();
    }

    public ConfigException3(final String message) {
        super(message);
    }

    public ConfigException3(final Throwable cause) {
        super(cause);
    }

    public ConfigException3(final String message, final Throwable cause) {
        super(message, cause);
    }
}
