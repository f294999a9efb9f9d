package app.game;

import java.io.PrintStream;
import java.util.HashMap;

/**
 * The one logger factory. Each name gets one logger, which writes "LEVEL name - message" lines
 * (and the stack trace of a throwable) to System.err. The other names the files call it by
 * (forClass, create, register, lineSink, loggerFor, instance, getInstance, getFactory,
 * getILoggerFactory) are delegates of getLogger and the shared instance.
 */
public final class LoggerFactory implements LoggerProvider {
   public static final LoggerFactory INSTANCE = new LoggerFactory();

   public final HashMap<String, Logger2> loggers = new HashMap<>();

   public final synchronized Logger2 getLogger(String name) {
      Logger2 logger = loggers.get(name);
      if (logger == null) {
         logger = new StreamLogger(name, System.err);
         loggers.put(name, logger);
      }
      return logger;
   }

   public static Logger2 getLogger(Class type) {
      return INSTANCE.getLogger(type.getName());
   }

   public static Logger2 forClass(Class type) { return getLogger(type); }
   public static Logger2 create(Class type) { return getLogger(type); }
   public static Logger2 register(Class type) { return getLogger(type); }
   public static Logger2 lineSink(Class type) { return getLogger(type); }
   public static Logger2 loggerFor(Class type) { return getLogger(type); }

   public static LoggerProvider getILoggerFactory() { return INSTANCE; }
   public static LoggerProvider instance() { return INSTANCE; }
   public static LoggerProvider getInstance() { return INSTANCE; }
   public static LoggerProvider getFactory() { return INSTANCE; }

   /**
    * Writes each record as one line; a throwable follows with its stack trace. Debug output is on
    * only in debug mode (AppPaths.debugMode).
    */
   public static final class StreamLogger implements Logger2 {
      public final String name;
      public final PrintStream out;

      public StreamLogger(String name, PrintStream out) {
         this.name = name;
         this.out = out;
      }

      public String getName() {
         return name;
      }

      public boolean isDebugEnabled() {
         return AppPaths.debugMode;
      }

      public void info(String message) {
         write("INFO", message, null);
      }

      // "{}" in the message stands for the argument, as in "Created config folder {}."
      public void info(String format, Object arg) {
         int at = format.indexOf("{}");
         write("INFO", at < 0 ? format : format.substring(0, at) + arg + format.substring(at + 2), null);
      }

      public void info(String message, Throwable t) {
         write("INFO", message, t);
      }

      public void warn(String message) {
         write("WARN", message, null);
      }

      public void warn(String message, Throwable t) {
         write("WARN", message, t);
      }

      public void error(String message) {
         write("ERROR", message, null);
      }

      public void error(String message, Throwable t) {
         write("ERROR", message, t);
      }

      public void error(Persistable caller, String message, Throwable t) {
         write("ERROR", message, t);
      }

      public void write(String level, String message, Throwable t) {
         synchronized (out) {
            out.println(level + " " + name + " - " + message);
            if (t != null) {
               t.printStackTrace(out);
            }
         }
      }
   }
}
