package app.game;

/**
 * The controller managers that are running, by app.
 */
public abstract class ManagerRegistry {
   public static final ObjectHashMap instance = new ObjectHashMap();
}
