/*
 * Creates a StringBuilder already holding the given text; a null argument appends "null".
 */
package app.game;

public abstract class TextBuilders {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
