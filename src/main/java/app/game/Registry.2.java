package app.game;

/**
 * A single shared instance; callers read and write its store directly.
 */
public final class Registry {
   public static final Registry SHARED = new Registry();
   public ShortObjectMap store = new ShortObjectMap();
}
