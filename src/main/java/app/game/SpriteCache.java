package app.game;

/** The bank of item icons and models. */
public class SpriteCache {
    /**
     * Seconds (counted down at half speed) that a sprite is still held black before fading back in
     * (EntityRenderer).
     */
    public static float fadeDelay;
    /** Whether every world item is drawn with its 3D model rather than its icon (ItemActor). */
    public static boolean useFallback;
}
