/*
 * Builds an AtlasRegions object for a file by loading a matching ".atlas" sprite atlas through the
 * asset cache. The atlas name comes from the NamedTarget parameter's name when one is set.
 * Otherwise the file's path is used with its slashes normalised and its last extension replaced by
 * ".atlas". getDependencies reports that same atlas reference. loadSync then fetches the
 * SpriteAtlas4 under that name while holding the cache's lock, wraps it, copies the parameter's
 * key/value map in as attributes and records the file handle. loadAsync only casts its parameter.
 */
package app.game;

public final class AtlasLoader extends ResourceLoaderBase {
    public AtlasLoader(final TargetResolver resolver) {
        super(resolver);
    }

    @Override
    public final void loadAsync(final AssetCache cache, final String path, final DataReader file, final Resource resource) {
        final NamedTarget namedTarget = (NamedTarget) resource;
    }

    @Override
    public final Object loadSync(final AssetCache cache, final String path, final DataReader fileHandle, final Resource parameter) {
        String name = null;
        ObjectHashMap objectMap = null;
        final NamedTarget namedTarget = (NamedTarget) parameter;

        final StringBuilder sb = new StringBuilder();
        String path2 = fileHandle.file().getPath().replace('\\', '/');

        // The last dot anywhere in the path is used, so "assets/ui/menu.png" gives
        // "assets/ui/menu.atlas", and a path with no dot simply gets ".atlas" appended.
        final int lastIn = path2.lastIndexOf('.');

        if (lastIn != -1) {
            path2 = path2.substring(0, lastIn);
        }

        final String concat3 = Strings.concat(sb, path2, ".atlas");

        name = concat3;

        // A null parameter, or one with a null name or map, keeps the derived path and copies no
        // attributes.
        if (namedTarget != null) {
            final String n = namedTarget.name;
            if (n != null) {
                name = n;
            }

            final ObjectHashMap l = namedTarget.listener;
            if (l != null) {
                objectMap = l;
            }
        }

        final Object loaded;
        // load runs under the cache's lock.
        synchronized (cache) {
            loaded = cache.load(SpriteAtlas4.class, name);
        }
        final SpriteAtlas4 atlas = (SpriteAtlas4) loaded;
        final AtlasRegions atlasRegions = new AtlasRegions(atlas);

        // Each key must be a String, and each value's runtime class becomes the attribute type it
        // is stored under.
        if (objectMap != null) {
            final EntryIterator iterator = objectMap.keys();

            while (iterator.hasNext()) {
                final Pair pair = iterator.next();
                final String key = (String) pair.key;
                final Object value = pair.value;
                atlasRegions.setAttribute(value.getClass(), value, key);
            }
        }

        atlasRegions.setLoadOptions(fileHandle);

        return atlasRegions;
    }

    @Override
    public final ObjectList getDependencies(final String path, final DataReader file, final Resource parameter) {
        final NamedTarget namedTarget = (NamedTarget) parameter;
        final ObjectList result = new ObjectList();

        // This must pick the name exactly as loadSync does, or loadSync would ask the cache for an
        // atlas under a different name.
        if (namedTarget != null && namedTarget.name != null) {
            result.add(new AssetRef(namedTarget.name, SpriteAtlas4.class));

        } else {
            final StringBuilder sb = new StringBuilder();
            String path2 = file.file().getPath().replace('\\', '/');

            final int lastIn = path2.lastIndexOf('.');

            if (lastIn != -1) {
                path2 = path2.substring(0, lastIn);
            }

            final String concat3 = Strings.concat(sb, path2, ".atlas");

            result.add(new AssetRef(concat3, SpriteAtlas4.class));
        }

        return result;
    }

}
