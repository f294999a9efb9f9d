package app.game;

public abstract class TextUtil2 {
    // Appends an integer followed by a string to the builder and returns the builder's text
    public static String appendPair(StringBuilder builder, int value, String suffix) {
        // Mutates the caller's builder, so repeated calls keep appending after earlier text.
        return builder.append(value).append(suffix).toString();
    }
}
