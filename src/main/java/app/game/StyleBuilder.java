package app.game;

import java.util.ArrayList;

/**
 * Collects style sets: new ones wait in pending until flush moves them to sets. The factory makes
 * the set that StyleSet2.build returns, which is kept in built.
 */
public class StyleBuilder {
   public final ArrayList<StyleSet2> pending = new ArrayList<>();
   public final ArrayList<StyleSet2> sets = new ArrayList<>();
   public ResourceFactory factory;
   public StyleSet2 built;

   public void flush() {
      sets.addAll(pending);
      pending.clear();
   }
}
