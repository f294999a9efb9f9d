/*
 * Loads generated cartridge images into the setup dialog's slots through RomLoadTask's private
 * loadRom, reached by reflection. It checks which slot accepts which image, which CartridgeManager
 * field is filled and which KeyBindings path is recorded. Other tests reopen the recorded paths
 * with GameClient.loadCartridges, as a fresh start would, and drive RomPanel.copyRom for one
 * import that succeeds and one whose source is missing. Each test gets a fresh config directory
 * and cartridge manager, and the global paths and slot settings are restored afterwards.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each cartridge kind of the setup dialog, built by stubs/cartridges, loaded as a RomPanel slot's RomLoadTask loads the chosen file. */
class RomLoadTaskTest {

   /**
    * Static, so the images are generated once in the BeforeAll method and shared by every test.
    */
   @TempDir
   static Path images;

   /**
    * A per-test directory used as the config directory, so slot settings and imported copies don't
    * carry over between tests.
    */
   @TempDir
   Path config;

   /**
    * These initializers run when each test instance is created, before freshCartridges changes the
    * globals, so restore can put the earlier values back.
    */
   final File savedConfig = AppPaths.configDir;
   final String[] savedSlots = {KeyBindings.romSlot0, KeyBindings.romSlot1, KeyBindings.romSlot2, KeyBindings.romSlot3, KeyBindings.romSlot4};
   final boolean savedLoaded = KeyBindings.romLoaded;

   @BeforeAll
   static void writeImagesAndStartTheApp() throws Exception {
      // The setup dialog asks the app which platform it runs on.
      HudManagerTest.startTheApp();
      CartridgeImagesTest.generate(images);
   }

   @BeforeEach
   void freshCartridges() {
      AppPaths.configDir = config.toFile();
      // A new Console is made for each test; the failed-import test adds its dialog to
      // Console.instance.
      new Console();
      Game2.cartridges = new CartridgeManager();
   }

   @AfterEach
   void restore() {
      AppPaths.configDir = savedConfig;
      KeyBindings.romSlot0 = savedSlots[0];
      KeyBindings.romSlot1 = savedSlots[1];
      KeyBindings.romSlot2 = savedSlots[2];
      KeyBindings.romSlot3 = savedSlots[3];
      KeyBindings.romSlot4 = savedSlots[4];
      KeyBindings.romLoaded = savedLoaded;
   }

   /** The task that the dialog's browse button of the slot runs, handed the chosen file as run() hands it. */
   static boolean load(byte slot, String image) throws Exception {
      RomPanel panel = new RomPanel();
      ChunkKeys save = null;
      // Takes the first valid ChunkKeys entry whose kind matches the slot, or passes null when
      // there is none.
      for (ChunkKeys s : TableWriter.entries.values()) {
         if (s.valid && s.kind == slot) {
            save = s;
            break;
         }
      }
      RomLoadTask task = new RomLoadTask(panel, save, slot, panel.slotNames[slot]);
      // loadRom is private, so it is looked up by its parameter types and invoked with the task's
      // own fields plus the image, as the task would call it for the chosen file.
      Method loadRom = RomLoadTask.class.getDeclaredMethod("loadRom", ChunkKeys.class, byte.class, String.class, DataReader.class);
      loadRom.setAccessible(true);
      boolean loaded = (boolean) loadRom.invoke(task, task.info, task.kind, task.name, CartridgeImagesTest.image(images, image));
      // The panel's updating flag must match the result: set when a load succeeds, clear when it
      // is refused.
      assertEquals(loaded, panel.updating);
      return loaded;
   }

   @Test
   void eachGbaSlotTakesTheImageWithItsSaveFlag() throws Exception {
      assertTrue(load((byte) 0, "slot0.gba"));
      assertNotNull(Game2.cartridges.primaryRom);
      assertEquals(CartridgeImagesTest.image(images, "slot0.gba").path(), KeyBindings.romSlot0);
      assertTrue(load((byte) 1, "slot1.gba"));
      assertNotNull(Game2.cartridges.secondaryRom);
      assertEquals(CartridgeImagesTest.image(images, "slot1.gba").path(), KeyBindings.romSlot1);
   }

   @Test
   void aGbaSlotRefusesTheImageOfTheOtherSlot() throws Exception {
      // slot1.gba belongs to the other slot, so slot 0 refuses it and primaryRom stays unset.
      assertFalse(load((byte) 0, "slot1.gba"));
      assertNull(Game2.cartridges.primaryRom);
   }

   @Test
   void theWorldCartridgeLoadsIntoSlot2() throws Exception {
      assertTrue(load((byte) 2, "slot2.nds"));
      assertNotNull(Game2.cartridges.world);
      assertEquals(CartridgeImagesTest.image(images, "slot2.nds").path(), KeyBindings.romSlot2);
   }

   @Test
   void theSoundCartridgeLoadsIntoSlot4() throws Exception {
      assertTrue(load((byte) 4, "slot4.nds"));
      assertNotNull(Game2.cartridges.sounds);
      assertEquals(CartridgeImagesTest.image(images, "slot4.nds").path(), KeyBindings.romSlot4);
   }

   @Test
   void theCartridgesWhosePathsTheSettingsKeepOpenAtTheNextStart() throws Exception {
      assertTrue(load((byte) 2, "slot2.nds"));
      assertTrue(load((byte) 4, "slot4.nds"));
      // A new manager drops the loaded cartridges, so only the paths kept in KeyBindings can bring
      // them back.
      Game2.cartridges = new CartridgeManager();
      GameClient.loadCartridges();
      assertNotNull(Game2.cartridges.world);
      assertNotNull(Game2.cartridges.sounds);
   }

   @Test
   void slot3TakesItsCartridgeOnlyAndOpensItAtTheNextStart() throws Exception {
      // Slot 3 first refuses the world image slot2.nds, then takes its own.
      assertFalse(load((byte) 3, "slot2.nds"));
      assertNull(Game2.cartridges.secondDsRom);
      assertTrue(load((byte) 3, "slot3.nds"));
      // The last of its 104 trainer pictures draws (blank).
      PixmapTexture last = (PixmapTexture) ((ResourcePair2) DataLoader.instance.loader.get((byte) 3)).second.get(103);
      assertNotNull(last.source.createProvider());
      assertEquals(CartridgeImagesTest.image(images, "slot3.nds").path(), KeyBindings.romSlot3);
      Game2.cartridges = new CartridgeManager();
      GameClient.loadCartridges();
      assertNotNull(Game2.cartridges.secondDsRom);
   }

   @Test
   void anImportedCartridgeIsCopiedWholeAndItsCopyKeptForTheSlot() throws Exception {
      DataReader source = CartridgeImagesTest.image(images, "slot2.nds");
      DataReader tmp = new FilePath(config.resolve("importing.tmp").toFile(), FileLocation.Absolute);
      DataReader copy = new FilePath(config.resolve("2.nds").toFile(), FileLocation.Absolute);
      // The copy goes through the temporary file into the destination; afterwards the temporary
      // file is gone, the bytes match and slot 2 records the copy's absolute path.
      RomPanel.copyRom(source, tmp, new ProgressDialog(""), copy, (byte) 2, new ToggleButtonWidget());
      assertArrayEquals(Files.readAllBytes(source.file().toPath()), Files.readAllBytes(copy.file().toPath()));
      assertFalse(tmp.exists());
      assertTrue(source.exists(), "the original stays unless the player asked to delete it");
      assertEquals(copy.file().getAbsolutePath(), KeyBindings.romSlot2);
   }

   @Test
   void aFailedImportTakesItsProgressDialogAway() {
      DataReader missing = new FilePath(config.resolve("missing.nds").toFile(), FileLocation.Absolute);
      DataReader tmp = new FilePath(config.resolve("importing.tmp").toFile(), FileLocation.Absolute);
      DataReader copy = new FilePath(config.resolve("2.nds").toFile(), FileLocation.Absolute);
      ProgressDialog progress = new ProgressDialog("");
      // The dialog is attached first, so the test can see the failed copy detach it (its parent
      // goes back to null).
      Console.instance.addChild(progress, Console.instance.nextIndex());
      RomPanel.copyRom(missing, tmp, progress, copy, (byte) 2, new ToggleButtonWidget());
      assertNull(progress.parent);
   }
}
