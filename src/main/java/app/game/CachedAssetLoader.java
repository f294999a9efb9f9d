package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Base class for two-phase asset loading: dependency resolution followed by synchronous
 * asset creation.
 *
 * <p>{@link #getDependencies} creates the asset data through {@link #newAsset} and stores it in
 * {@link #cache} under the file name, so that {@link #loadSync} can retrieve it and wrap it in a
 * {@link ModelLoader} with a {@link TextureResolver}.</p>
 */
public abstract class CachedAssetLoader extends ResourceLoaderBase {

    /**
     * Pending asset data keyed by file name, stored as {@link Pair} entries.
     */
    public ObjectList cache = new ObjectList();

    /**
     * Fallback parameters used when the {@link Resource} is null.
     */
    public ParticleDefaults defaultParams = new ParticleDefaults();

    public CachedAssetLoader(TargetResolver fileResolver) {
        super(fileResolver);
    }

    /**
     * Creates the asset data from a file.
     *
     * @param fileHandle  the file reference
     * @param loadContext per-asset load context
     * @return a new {@link ChannelStates} instance, or null
     */
    public abstract ChannelStates newAsset(DataReader fileHandle, ParticleDefaults loadContext);

    /**
     * Synchronously creates the final asset from cached asset data.
     *
     * <p>Looks up the asset data in {@link #cache} using the filename as key. Every match is
     * removed, and the last one found is wrapped in a {@link ModelLoader} with a
     * {@link TextureResolver}. Returns null if nothing was found.</p>
     *
     * <p>After wrapping, the {@code disposables} list in the model loader is cleaned of any {@code Texture} objects.</p>
     */
    @Override
    public final Object loadSync(AssetCache manager, String fileName, DataReader file, Resource parameter) {
        // A parameter that is not a ParticleDefaults throws ClassCastException. It is not
        // otherwise used here.
        ParticleDefaults params = (ParticleDefaults) parameter;
        ChannelStates handle = null;
        // The cache is shared with getDependencies, which adds under the same lock, so add and
        // remove never interleave.
        synchronized (this.cache) {
            for (int i = 0; i < this.cache.size; ++i) {
                // Keys are the file names stored by getDependencies.
                if (((String) ((Pair) this.cache.get(i)).key).equals(fileName)) {
                    handle = (ChannelStates) ((Pair) this.cache.get(i)).value;
                    this.cache.removeIndex(i--);
                }
            }
        }

        ModelLoader model = null;
        // With no cached entry, nothing is wrapped and null is returned.
        if (handle != null) {
            model = new ModelLoader(handle, new TextureResolver(manager));
            // Textures were requested from the manager as dependencies, so they are dropped from
            // the model's disposables and left to the manager.
            EntryIterator3 itr = model.disposables.iterator();
            while (itr.hasNext()) {
                Releasable disposable = (Releasable) itr.next();
                if (disposable instanceof Texture) {
                    itr.remove();
                }
            }
        }

        return model;
    }

    /**
     * {@inheritDoc} No-op here &mdash; the asset data is created in {@link #getDependencies}.
     */
    @Override
    public final void loadAsync(AssetCache manager, String fileName, DataReader file, Resource parameter) {
        // The cast still throws for a parameter of the wrong type, even though params goes unused.
        ParticleDefaults params = (ParticleDefaults) parameter;
    }

    /**
     * Creates the asset data, caches it under the file name and returns a texture dependency
     * for each label of every background list in the asset data.
     */
    @Override
    public final ObjectList getDependencies(String fileName, DataReader file, Resource parameter) {
        ParticleDefaults params = (ParticleDefaults) parameter;

        ObjectList list = new ObjectList();
        ChannelStates asset = this.newAsset(file, params);
        // A null asset caches nothing and yields an empty dependency list, so loadSync for this
        // name returns null.
        if (asset != null) {
            Pair pair = new Pair();
            pair.key = fileName;
            pair.value = asset;
            synchronized (this.cache) {
                this.cache.add(pair);
            }

            TextureConfig tPar;
            // A null parameter falls back to defaultParams for the texture config.
            if (params != null) {
                tPar = params.style;
            } else {
                tPar = this.defaultParams.style;
            }

            EntryIterator3 itr0 = asset.secondary.iterator();
            ObjectList buttons;
            EntryIterator3 itr1;
            while (itr0.hasNext()) {
                ButtonStyle style = (ButtonStyle) itr0.next();
                // Styles with no background contribute nothing. Each label adds one dependency,
                // and repeated labels are not merged.
                if ((buttons = style.background) != null) {
                    itr1 = buttons.iterator();
                    while (itr1.hasNext()) {
                        ItemRecord5 button = (ItemRecord5) itr1.next();
                        list.add(new AssetRef(button.label, Texture.class, tPar));
                    }
                }
            }

        }
        return list;
    }
}
