/*
 * Abstract holder whose subclasses supply a Bitmap through createProvider.
 */
package app.game;

public abstract class ActionProviderHolder {
    public abstract Bitmap createProvider();
}
