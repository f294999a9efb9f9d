package app.game;

/**
 * A frame body read as text.
 */
public final class StringSource {
    public final String text;

    public StringSource(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
