/*
 * createProvider delegates to the sheet's createState on every call; the adapter keeps no result
 * of its own.
 */
package app.game;

// Wraps a SpriteSheet2 behind an ActionProviderHolder.
public final class ProviderAdapter extends ActionProviderHolder {
    public final SpriteSheet2 provider;

    public ProviderAdapter(final SpriteSheet2 provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final Bitmap createProvider() {
        return this.provider.createState();
    }
}
