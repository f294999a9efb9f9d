/*
 * Runs ResourceInitializer against a world cartridge built from generated images. It checks that
 * the world's palette becomes a MapManager and that the sprite factory and its two atlases are set
 * up.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The assets that the start builds from the loaded world cartridge (GameClient.loadData). */
class ResourceInitializerTest {

   @TempDir
   static Path images;

   @Test
   void worldCartridgeGetsItsMapManagerAndSpriteAtlases() throws Exception {
      CartridgeImagesTest.generate(images);
      GameWorld world = new GameWorld(CartridgeImagesTest.image(images, "slot2.nds"));
      world.loadAll();
      // Game2.cartridges is global, so the previous manager is kept and put back in finally even
      // when an assertion fails.
      CartridgeManager saved = Game2.cartridges;
      Game2.cartridges = new CartridgeManager();
      Game2.cartridges.world = world;
      try {
         new ResourceInitializer().run();
         assertTrue(world.getPalette() instanceof MapManager);
         assertNotNull(SpriteFactory2.getInstance());
         assertNotNull(SpriteFactory2.baseAtlas);
         assertNotNull(SpriteFactory2.badgeAtlas);
      } finally {
         Game2.cartridges = saved;
      }
   }
}
