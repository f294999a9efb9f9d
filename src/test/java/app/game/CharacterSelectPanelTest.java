package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The character list, as the game server's reply to the login opens it (ReloadLevelTask). */
class CharacterSelectPanelTest {

   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   @AfterEach
   void endTheSession() {
      Game2.session = null;
   }

   @Test
   void theListShowsOneButtonPerCharacterDeepestFirstAndReplacesTheOldList() {
      Console console = new Console();
      Controller4 game = Game2.session = new Controller4(0, null, new byte[0]);
      game.store.slots.put(3, new ListPresenter(new ListPresenter.Owner(3, "Red", 1200, 1700000000, 7200, (byte) 0, 1), new PackedState(), new Pokemon[6]));
      game.store.slots.put(4, new ListPresenter(new ListPresenter.Owner(4, "Blue", 50, 1700000000, 3600, (byte) 0, 2), new PackedState(), new Pokemon[6]));

      new ReloadLevelTask(console, game).run();
      CharacterSelectPanel first = console.characterPanel;
      assertTrue(console.indexOf(first) >= 0);
      assertEquals(2, first.slotButtons.length);
      assertEquals("Blue", first.slotButtons[0].owner.getOwner().getName());
      assertEquals("Red", first.slotButtons[1].owner.getOwner().getName());

      new ReloadLevelTask(console, game).run();
      assertNotSame(first, console.characterPanel);
      assertEquals(-1, console.indexOf(first));
      assertTrue(console.indexOf(console.characterPanel) >= 0);
   }
}
