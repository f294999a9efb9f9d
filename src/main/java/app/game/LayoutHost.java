package app.game;

/**
 * What lays a document's text out (TextLayoutEngine): it turns a style's length attribute into
 * pixels, given the full width a relative length refers to and the value to use when unset.
 */
public interface LayoutHost {
    int resolveLength(StyleNode style, TextMode attribute, int full, int defaultValue);
}
