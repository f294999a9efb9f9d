package app.game;

import java.io.IOException;

/**
 * An open JSON object or array of a JsonWriter.
 */
public final class JsonScope {
   public final JsonWriter out;
   public final boolean array;
   public boolean needsComma = false;
   
   /**
    * Creating a scope writes its opening bracket immediately. An IOException is rethrown
    * unchecked, so callers see it without a throws clause.
    */
   public JsonScope(JsonWriter out, boolean array) {
      this.out = out;
      this.array = array;
      try {
         out.writer.write(this.array ? '[' : '{');
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
