/*
 * Loads a one-row effects table that maps id 412 to LeafStormEffect. It checks that ScriptRegistry
 * lists only that id, and that createEffect builds the named class for a listed id and a
 * SceneStarter for any other. Building either effect registers its timeline or layer with
 * GameLoadTask's shared manager, which the AfterEach hook empties.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptRegistryTest {

    /** The scripts' layers stay on the shared manager otherwise, and later tests would play them. */
    @AfterEach
    void clearTheManager() {
        GameLoadTask.manager.entries.clear();
    }

    @Test
    void aMoveIdPlaysTheScriptOfItsRowAndItsLayerGoesToGameLoadTask(@TempDir Path dir) throws Exception {
        Path table = dir.resolve("effects.txt");
        Files.writeString(table, "412 LeafStormEffect\n");
        ScriptRegistry registry = ScriptRegistry.load(new FilePath(table.toFile(), FileLocation.Absolute));
        assertTrue(registry.units.contains((short) 412));
        assertFalse(registry.units.contains((short) 413));

        // The first argument is null; the effect class is chosen by the id alone.
        Effect script = registry.createEffect(null, (short) 412);
        assertInstanceOf(LeafStormEffect.class, script);
        script.build();
        assertTrue(GameLoadTask.manager.entries.contains(script.timeline));

        Effect none = registry.createEffect(null, (short) 413);
        assertInstanceOf(SceneStarter.class, none);
        none.build();
        assertTrue(GameLoadTask.manager.entries.contains(none.layer));
    }
}
