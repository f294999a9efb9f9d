package app.game;

public abstract class ResourceLoaderBase extends DependencyProviderBase {

    public ResourceLoaderBase(LoaderConfig parameters) {
        super(parameters);
    }

    public abstract Object loadSync(LoaderKey key, String name, LoadOptions cm, LoadContext rm);

    public abstract void loadAsync(LoaderKey key, String name, LoadOptions cm, LoadContext rm);

    /**
     * Not abstract, so a subclass only has to implement the two load methods.
     */
    public void unloadAsync(LoaderKey key, String name, LoadOptions cm, LoadContext rm) {
    }
}
