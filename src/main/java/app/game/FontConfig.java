package app.game;

/**
 * The UI font choice: the name of the custom font when one is loaded (null without one, which
 * hides the settings screen's font toggle), and whether it is used.
 */
public final class FontConfig {
    public static String currentFont;
    public static boolean customFontEnabled;

    private FontConfig() {
    }
}
