/*
 * Bridges java.util.logging into the application's loggers. install adds one instance to the root
 * logger. publish looks up a Logger2 by the record's name, formats the message and forwards it.
 * LogSink2 loggers get a numeric level and a caller class name; other loggers get info, warn or
 * error calls.
 */
package app.game;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Forwards java.util.logging records to the application's loggers.
 */
public final class JulLogHandler extends Handler {

   /**
    * Passed to LogSink2.log as the caller class name for every forwarded record.
    */
   public static final String LOGGER_CLASS_NAME = Logger.class.getName();
   public static final int FINEST_LEVEL = Level.FINEST.intValue();
   public static final int FINE_LEVEL = Level.FINE.intValue();
   public static final int INFO_LEVEL = Level.INFO.intValue();
   public static final int WARNING_LEVEL = Level.WARNING.intValue();

   public static void install() {
      LogManager.getLogManager().getLogger("").addHandler(new JulLogHandler());
   }

   /**
    * Removes every handler on the root logger, not only instances of this class.
    */
   public static void uninstall() {
      Logger rootLogger = LogManager.getLogManager().getLogger("");
      for (Handler handler : rootLogger.getHandlers()) {
         rootLogger.removeHandler(handler);
      }
   }

   @Override
   public void publish(LogRecord jul) {
      // Null records are ignored, and a record with no logger name goes to a fixed fallback name.
      if (jul == null) {
         return;
      }

      String loggerName = jul.getLoggerName();
      if (loggerName == null) {
         loggerName = "unknown.jul.logger";
      }

      Logger2 logger = LoggerFactory.getILoggerFactory().getLogger(loggerName);
      String format = jul.getMessage();

      if (logger instanceof LogSink2) {
         int level;
         int julLevel = jul.getLevel().intValue();
         // Standard levels map as FINEST 0, FINER and FINE 10, CONFIG and INFO 20, WARNING 30 and
         // SEVERE 40.
         if (julLevel <= FINEST_LEVEL) {
            level = 0;
         } else if (julLevel <= FINE_LEVEL) {
            level = 10;
         } else if (julLevel <= INFO_LEVEL) {
            level = 20;
         } else if (julLevel <= WARNING_LEVEL) {
            level = 30;
         } else {
            level = 40;
         }

         String message = format == null ? null : formatMessage(format, jul);
         ((LogSink2) logger).log(null, LOGGER_CLASS_NAME, level, message, null, jul.getThrown());
         return;
      }

      String message = format == null ? null : formatMessage(format, jul);
      int julLevel = jul.getLevel().intValue();
      // On this path everything at FINE or below is dropped, so FINER and FINEST records reach
      // only LogSink2 loggers.
      if (julLevel <= FINEST_LEVEL || julLevel <= FINE_LEVEL) {
         // finest and fine records are dropped
      } else if (julLevel <= INFO_LEVEL) {
         logger.info(message, jul.getThrown());
      } else if (julLevel <= WARNING_LEVEL) {
         logger.warn(message, jul.getThrown());
      } else {
         logger.error(message, jul.getThrown());
      }
   }

   /**
    * publish forwards each record at once and holds nothing, so flush and close have no work.
    */
   @Override
   public void flush() {
   }

   @Override
   public void close() {
   }

   private static String formatMessage(String format, LogRecord jul) {
      String message = format;

      // A missing bundle key leaves the raw text, and a malformed pattern leaves the text
      // unformatted. For example, "{0} done" with ["load"] becomes "load done".
      ResourceBundle resourceBundle = jul.getResourceBundle();
      if (resourceBundle != null) {
         try {
            message = resourceBundle.getString(format);
         } catch (MissingResourceException ignore) {
         }
      }

      Object[] parameters = jul.getParameters();
      if (parameters != null && parameters.length > 0) {
         try {
            message = MessageFormat.format(message, parameters);
         } catch (IllegalArgumentException ignore) {
         }
      }

      return message;
   }
}
