/*
 * Logging contract with a name, a debug check and info, warn and error levels. One info overload
 * takes a format with a single argument, and one error overload also takes a Persistable caller.
 */
package app.game;

public interface Logger2 {

    String getName();

    boolean isDebugEnabled();

    void info(String logtext);

    void info(String format, Object arg);

    void info(String logtext, Throwable t);

    void warn(String logtext);

    void warn(String logtext, Throwable t);

    void error(String logtext);

    void error(String logtext, Throwable t);

    void error(Persistable caller, String logtext, Throwable t);
}
