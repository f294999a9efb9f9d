/*
 * Tests AssetCache with a loader that records each async and sync step. The tests check that a
 * dependency loads before the asset that names it, that a dependency listed twice and an asset
 * loaded again are each loaded once, and that loading a type with no registered loader throws
 * GameRuntimeException.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AssetCacheTest {

    /** Loads "name" as the string "loaded name"; "sheet" depends on "page". */
    private static final class RecordingLoader extends ResourceLoaderBase {
        final List<String> steps = new ArrayList<>();
        String pending;

        RecordingLoader() {
            // The resolver lambda gives null for every name, and RecordingLoader's methods never
            // use a resolved file.
            super(name -> null);
        }

        @Override
        public ObjectList getDependencies(String id, DataReader conf, Resource parameter) {
            if (!id.equals("sheet")) {
                return null;
            }
            ObjectList deps = new ObjectList();
            deps.add(new AssetRef("page", String.class));
            // page is listed twice so the step list can show that it still loads only once.
            deps.add(new AssetRef("page", String.class));
            return deps;
        }

        @Override
        public void loadAsync(AssetCache key, String name, DataReader cm, Resource rm) {
            steps.add("async " + name);
            // pending carries the async result to the loadSync for the same name, which the
            // recorded order shows runs right after it.
            pending = "loaded " + name;
        }

        @Override
        public Object loadSync(AssetCache key, String name, DataReader cm, Resource rm) {
            steps.add("sync " + name);
            return pending;
        }
    }

    @Test
    void loadsDependenciesFirstAndEachAssetOnce() {
        AssetCache cache = new AssetCache();
        RecordingLoader loader = new RecordingLoader();
        cache.setLoader(String.class, loader);

        assertEquals("loaded sheet", cache.load(String.class, "sheet"));
        // page's two steps come before sheet's, and page appears once even though it is listed
        // twice.
        assertEquals(List.of("async page", "sync page", "async sheet", "sync sheet"), loader.steps);
        // Two more loads return the same cached object and add no steps, leaving four.
        assertSame(cache.load(String.class, "sheet"), cache.load(String.class, "sheet"));
        assertEquals(4, loader.steps.size());
    }

    @Test
    void aTypeWithoutLoaderFails() {
        assertThrows(GameRuntimeException.class, () -> new AssetCache().load(Integer.class, "x"));
    }
}
