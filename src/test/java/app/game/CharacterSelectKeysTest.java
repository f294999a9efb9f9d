/*
 * Checks that CharacterSelectPanel moves its selection on whatever key codes KeyBindings holds,
 * not on fixed ones. A session with two characters is loaded through ReloadLevelTask. The bindings
 * are then changed, and key-down events are sent straight to the panel. Game2.session and the
 * bindings are static, so each test resets them afterwards.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The character list moves on the keys the settings' key tab binds (KeyAction KEY_LEFT, KEY_RIGHT). */
class CharacterSelectKeysTest {

   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   @AfterEach
   void endTheSession() {
      // Static state would otherwise leak into later test classes.
      Game2.session = null;
      KeyBindings.keyLeft = 21;
      KeyBindings.keyRight = 22;
   }

   /**
    * Builds a pressed key event directly, skipping the GUI root's own key routing.
    */
   static InputEvent keyDown(int keyCode) {
      InputEvent event = new InputEvent(new InputEvent2());
      event.type = 9;
      event.pressed = true;
      event.keyCode = keyCode;
      return event;
   }

   @Test
   void theBoundRightKeyJumpsFromASlotToBackAndTheBoundLeftKeyReturnsToTheFirstSlot() {
      Console console = new Console();
      Controller4 game = Game2.session = new Controller4(0, null, new byte[0]);
      // Two characters fill slots 3 and 4, so the panel has buttons at indexes 0 and 1 and the
      // back button after them.
      game.store.slots.put(3, new ListPresenter(new ListPresenter.Owner(3, "Red", 1200, 1700000000, 7200, (byte) 0, 1), new PackedState(), new Pokemon[6]));
      game.store.slots.put(4, new ListPresenter(new ListPresenter.Owner(4, "Blue", 50, 1700000000, 3600, (byte) 0, 2), new PackedState(), new Pokemon[6]));
      new ReloadLevelTask(console, game).run();
      CharacterSelectPanel list = console.characterPanel;
      // As the key tab writes them.
      KeyBindings.keyRight = 32;
      KeyBindings.keyLeft = 29;

      // The right key goes from the first slot straight to index 2, the back button.
      assertTrue(list.handleEvent(keyDown(32)));
      assertEquals(2, list.selectedIndex, "the back button follows the two slots");
      // The left key goes from index 2 back to index 0, not to 1.
      assertTrue(list.handleEvent(keyDown(29)));
      assertEquals(0, list.selectedIndex);
   }
}
