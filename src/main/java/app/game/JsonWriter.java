package app.game;

import java.io.Writer;

/** Writes JSON to a Writer; each open object or array is a JsonScope. */
public final class JsonWriter {
   public final Writer writer;

   public JsonWriter(Writer writer) {
      this.writer = writer;
   }
}
