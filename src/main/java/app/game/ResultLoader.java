/*
 * Loads a resource in two calls. loadAsync builds a SoundPlayer from the reader and stores it in
 * pendingResult, and loadSync returns it and clears the field. A loadSync with no new loadAsync
 * before it returns null. The loader declares no dependencies.
 */
package app.game;

public final class ResultLoader
extends ResourceLoaderBase {
    public SoundPlayer pendingResult;

    public ResultLoader(TargetResolver resolver) {
        super(resolver);
    }

    @Override
    public final Object loadSync(AssetCache assetCache, String string, DataReader dataReader, Resource resource) {
        SoundPlayer result = this.pendingResult;
        this.pendingResult = null;
        return result;
    }

    @Override
    public final void loadAsync(AssetCache assetCache, String string, DataReader dataReader, Resource resource) {
        this.pendingResult = GameContext2.input.createPlayer(dataReader);
    }

    @Override
    public final ObjectList getDependencies(String fileName, DataReader parameters, Resource resource) {
        return null;
    }
}
