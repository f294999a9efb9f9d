package app.game;

import java.util.LinkedHashMap;

/**
 * Facts about this machine and its GL that the client records at start-up: each key keeps its
 * label and value, and each report is logged.
 */
public abstract class Diagnostics {
   public static final Logger2 LOG = LoggerFactory.getLogger(Diagnostics.class);
   public static final LinkedHashMap<String, String> values = new LinkedHashMap<>();
   public static final LinkedHashMap<String, String> labels = new LinkedHashMap<>();

   /**
    * quiet reports are recorded without being logged.
    */
   public static void report(String key, Object value, String label, boolean quiet) {
      String text = String.valueOf(value);
      synchronized (values) {
         values.put(key, text);
         labels.put(key, label);
      }
      if (!quiet) {
         LOG.info(label + ": " + text);
      }
   }
}
