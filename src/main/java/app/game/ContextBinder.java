/*
 * Adds nothing to StyleHolder; the StyleNode goes straight to its constructor.
 */
package app.game;

public final class ContextBinder extends StyleHolder {
    public ContextBinder(StyleNode styleNode) {
        super(styleNode);
    }
}
