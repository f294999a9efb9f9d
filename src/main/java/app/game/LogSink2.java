/*
 * A logger that adds one call taking an entry, a source location and line, a message, format
 * arguments and a throwable.
 */
package app.game;

public interface LogSink2 extends Logger2 {
   void log(Persistable entry, String location, int line, String message, Object[] args, Throwable thrown);
}
