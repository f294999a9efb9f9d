package app.game;

/**
 * Settings the server sends after login (ConfigReader fills them in wire order). The market
 * (BrokerWindow) takes its price floors, caps and fee rate from here; the other values gate
 * single features (extra storage boxes, the character delete button, the PP threshold of one
 * skill, the item types that can't be listed).
 */
public final class GameConfig {
    public static byte maxRetries;
    public static short timeoutMs;
    public static int volumeStep;
    public static short batchSize;
    public static short maxItems;
    public static short idleTimeoutMs;
    public static long sizeLimit;
    public static byte spawnRate;
    public static boolean useCache;
    public static boolean muted;
    public static boolean soundEnabled;
    public static boolean showHud;
    public static boolean fullscreen;
    public static boolean paused;
    /** Whether the user's own sprite sheets may replace the stock ones; the server doesn't send it. */
    public static boolean customSpritesEnabled;
    public static short[] tileIds = new short[0];
    public static byte[] buffer = new byte[0];

    private GameConfig() {
    }
}
