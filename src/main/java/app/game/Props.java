package app.game;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads the "name: value" lines of an effect file, one value per line in a fixed order.
 */
public final class Props {
   private Props() {
   }

   /** The text after the first ':' of the next line, trimmed; name only labels the error. */
   public static String read(BufferedReader reader, String name) {
      String line;
      try {
         line = reader.readLine();
      } catch (IOException e) {
         throw new GameRuntimeException("Error reading value: " + name, e);
      }
      if (line == null) {
         throw new GameRuntimeException("Missing value: " + name);
      }
      return line.substring(line.indexOf(':') + 1).trim();
   }
}
