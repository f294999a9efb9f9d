package app.game;

/**
 * Holds static helpers only; being abstract, it cannot be instantiated directly.
 */
public abstract class StringBufferUtil {
    // Creates a new StringBuffer containing the given string
    public static StringBuffer bufferOf(String s) {
        return new StringBuffer().append(s);
    }
}
