/*
 * Starts the app through HudManagerTest and routes key-down events through a Console to check that
 * the game-menu key opens a GameMenu under the console, the menu's keyB closes and removes it, and
 * the next press builds a new menu.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The escape menu, as the game-menu key (KeyAction KEY_GAMEMENU) opens it on the console. */
class GameMenuTest {

   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   @Test
   void theBoundKeyOpensTheMenuAndItsBackKeyClosesItThenTheKeyOpensAFreshOne() {
      Console console = new Console();
      console.setSize(1280, 720);
      new InputEvent2().add(console);
      // Escape, the key's default.

      assertSame(console, console.routeEvent(CharacterSelectKeysTest.keyDown(111)));
      GameMenu menu = console.gameMenu;
      assertSame(console, menu.parent);

      assertSame(menu, console.routeEvent(CharacterSelectKeysTest.keyDown(KeyBindings.keyB)));
      // indexOf returning -1 shows the menu is no longer among the console's children.
      assertEquals(-1, console.indexOf(menu));

      console.routeEvent(CharacterSelectKeysTest.keyDown(111));
      assertNotSame(menu, console.gameMenu);
      assertSame(console, console.gameMenu.parent);
   }
}
