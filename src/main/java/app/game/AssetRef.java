package app.game;

/**
 * reference to a game asset, optionally tied to the DataReader it comes from.
 * paths are normalized to use forward slashes.
 */
public final class AssetRef {

    public final String path;
    public final Class type;
    public final Resource loader;
    public DataReader source;

    public AssetRef(String path, Class type) {
        this(path, type, (Resource) null);
    }

    public AssetRef(DataReader source, Class type) {
        this(source, type, (Resource) null);
    }

    public AssetRef(String path, Class type, Resource loader) {
        this.path = path.replace('\\', '/');
        this.type = type;
        this.loader = loader;
    }

    public AssetRef(DataReader source, Class type, Resource loader) {
        this.path = source.path().replace('\\', '/');
        this.source = source;
        this.type = type;
        this.loader = loader;
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append(this.path).append(", ").append(this.type.getName()).toString();
    }
}
