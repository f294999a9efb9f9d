/*
 * Base for loaders that must load synchronously and asynchronously; asynchronous unloading does
 * nothing unless a subclass overrides it.
 */
package app.game;

public abstract class ResourceLoaderBase extends DependencyProviderBase {

    public ResourceLoaderBase(TargetResolver parameters) {
        super(parameters);
    }

    public abstract Object loadSync(AssetCache key, String name, DataReader cm, Resource rm);

    public abstract void loadAsync(AssetCache key, String name, DataReader cm, Resource rm);

    public void unloadAsync(AssetCache key, String name, DataReader cm, Resource rm) {
    }
}
