/*
 * Styled holder of one text string, passed through StyleHolder.checkNotNull before it is stored.
 */
package app.game;

public final class TextMessage extends StyleHolder {
    public String text;

    public TextMessage(StyleNode style, String text) {
        super(style);
        StyleHolder.checkNotNull(text, "text");
        this.text = text;
    }
}
