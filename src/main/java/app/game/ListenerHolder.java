/*
 * Adds to ColorHolder one replaceable TextureRegion reference, which the no-argument constructor
 * leaves null.
 */
package app.game;

public class ListenerHolder extends ColorHolder {
    public TextureRegion listener;

    public ListenerHolder() {
        this(null);
    }

    public ListenerHolder(TextureRegion listener) {
        this.listener = listener;
    }

    public final void setListener(TextureRegion listener) {
        this.listener = listener;
    }

}
