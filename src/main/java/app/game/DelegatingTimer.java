/*
 * Supplies providers by delegating each createProvider call to the wrapped object's createState,
 * adding no state of its own.
 */
package app.game;

public final class DelegatingTimer extends ActionProviderHolder {
    public final SpriteSheet2 game;

    public DelegatingTimer(SpriteSheet2 game) {
        this.game = game;
    }

    @Override
    public final Bitmap createProvider() {
        return this.game.createState();
    }
}
