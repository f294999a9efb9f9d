package app.game;

import java.util.HashMap;

/**
 * The UI text table: text by number. has, contains and hasKey are names of containsKey, lookup of
 * get, addOrSkip of putIfAbsent.
 */
public final class TextMap extends HashMap<Integer, String> {
   public final String lookup(int id) {
      return this.get(id);
   }

   public final boolean has(int id) { return this.containsKey(id); }
   public final boolean contains(int id) { return this.containsKey(id); }
   public final boolean hasKey(int id) { return this.containsKey(id); }

   public final void addOrSkip(int id, String text) {
      this.putIfAbsent(id, text);
   }
}
