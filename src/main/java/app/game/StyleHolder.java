/*
 * Base for objects that carry a StyleNode. The constructor rejects a null style with a
 * NullPointerException that names the parameter.
 */
package app.game;

public abstract class StyleHolder {

    public StyleNode style;

    public StyleHolder(final StyleNode style) {
        checkNotNull(style, "style");
        this.style = style;
    }

    public static void checkNotNull(final Object value, final String name) {
        if (value != null) {
            return;
        }
        throw new NullPointerException(name);
    }

}
