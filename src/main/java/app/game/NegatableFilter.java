package app.game;

/** A test on a widget's state flags (a TileRule); negated inverts its result. */
public abstract class NegatableFilter {
   public boolean negated;

   public abstract boolean matches(TileRule rule);
}
