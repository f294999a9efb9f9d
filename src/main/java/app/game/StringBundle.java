package app.game;

import java.io.InputStream;

/**
 * A strings file chosen for import, read once to check that it is a strings table: valid when it
 * holds at least one string.
 */
public final class StringBundle {
   public final DataReader source;
   public final TextMap strings = new TextMap();
   /** The bundle whose strings this one falls back to, or null. */
   public StringBundle parent;
   public boolean valid;

   public StringBundle(DataReader source) throws Exception {
      this.source = source;
      try (InputStream in = source.read()) {
         this.valid = Strings2.load(in, this.strings) > 0;
      }
   }

   public final void link(StringBundle parent) {
      this.parent = parent;
   }

   /** The name the file keeps in data/strings/. */
   public final String fileName() {
      return this.source.name();
   }
}
