package app.game;

// Wraps a ModTexture behind an ActionProviderHolder.
public final class ProviderAdapter extends ActionProviderHolder {
    public final ModTexture provider;

    public ProviderAdapter(final ModTexture provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final Bitmap createProvider() {
        return this.provider.createState();
    }
}
