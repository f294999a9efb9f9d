/*
 * Produces a Bitmap by calling createState on the stored sheet each time createProvider runs.
 */
package app.game;

public final class LazyImageSource extends ActionProviderHolder {
    public final Holder source;

    public LazyImageSource(SpriteSheet2 texture) {
        this.source = texture;
    }

   @Override
   public final Bitmap createProvider() {
      return this.source.createState();
   }
}
