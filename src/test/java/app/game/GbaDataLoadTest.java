package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The GBA cartridges that the settings keep, opened at the start and read by every table loader (GameClient.loadCartridges). */
class GbaDataLoadTest {

   @TempDir
   static Path images;

   @Test
   void bothGbaCartridgesGoThroughTheTableLoaders() throws Exception {
      CartridgeImagesTest.generate(images);
      CartridgeManager saved = Game2.cartridges;
      String[] savedSlots = {KeyBindings.romSlot0, KeyBindings.romSlot1, KeyBindings.romSlot2, KeyBindings.romSlot3, KeyBindings.romSlot4};
      Game2.cartridges = new CartridgeManager();
      KeyBindings.romSlot0 = CartridgeImagesTest.image(images, "slot0.gba").path();
      KeyBindings.romSlot1 = CartridgeImagesTest.image(images, "slot1.gba").path();
      KeyBindings.romSlot2 = KeyBindings.romSlot3 = KeyBindings.romSlot4 = "";
      SpriteSheetLoader.instance = null;
      UiIconAtlas.instance = null;
      try {
         GameClient.loadCartridges();
         assertNotNull(Game2.cartridges.primaryRom);
         assertNotNull(Game2.cartridges.secondaryRom);
         // Save flag 0 reads the tile slots and body frames, save flag 1 the sprite header.
         assertNotNull(SpriteSheetLoader.getInstance().tileSlots);
         assertNotNull(SpriteSheetLoader.getInstance().spriteSlots);
         assertNotNull(UiIconAtlas.getInstance().bodyFrames);
         assertNotNull(SpriteAtlas2.getInstance().tiles[1][0]);
         // No item records: only the items of the 58 machine moves.
         assertEquals(58, ItemRegistry.INSTANCE.itemsById.size());
      } finally {
         Game2.cartridges = saved;
         KeyBindings.romSlot0 = savedSlots[0];
         KeyBindings.romSlot1 = savedSlots[1];
         KeyBindings.romSlot2 = savedSlots[2];
         KeyBindings.romSlot3 = savedSlots[3];
         KeyBindings.romSlot4 = savedSlots[4];
      }
   }
}
