/*
 * Pairs a key and a label with a style node passed up to StyleHolder.
 */
package app.game;

public final class LocalizedText extends StyleHolder {
    public final String key;
    public final String label;

    public LocalizedText(StyleNode node, String key, String label) {
        super(node);
        this.key = key;
        this.label = label;
    }
}
