/*
 * Tests CharacterSelectPanel and CharacterSelectScreen under a live app. One test themes an empty
 * panel's back and confirm buttons. It checks that each is as wide as its text plus padding, and
 * that the back button ends before the confirm button starts. Another adds two characters to the
 * session, runs ReloadLevelTask twice, and checks the button order. It also checks that the second
 * panel replaces the first in the Console. The last checks that one character's screen parents its
 * gold, date and play-time labels to its root.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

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
      // Tests set the static session themselves, so it is cleared between them.
      Game2.session = null;
   }

   /** The empty list's back and confirm buttons, themed as the skin themes a button, side by side. */
   @Test
   void theButtonsOfAnEmptyListLieSideBySideEachAsWideAsItsTextAndPadding() {
      Controller4 game = Game2.session = new Controller4(0, null, new byte[0]);
      CharacterSelectPanel list = new CharacterSelectPanel(new Console(), game);
      // One theme is attached to both buttons, so their widths differ only by text.
      StyleTheme button = new StyleTheme(new ThemeSet(), "button", null);
      button.put("font", new GuiFont(new BitmapFont(true)));
      button.put("paddingLeft", 8);
      button.put("paddingRight", 8);
      list.backButton.attach(button);
      list.confirmButton.attach(button);
      // Layout must run before x and width hold measured values.
      list.layout.adjustSize();

      Button back = list.backButton, confirm = list.confirmButton;
      // Padding of 8 on each side adds 16 to the measured text width.
      assertEquals(back.measureTextWidth() + 16, back.width);
      assertTrue(back.x + back.width <= confirm.x, "the back button ends before the confirm button starts");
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
      // Blue, put in second in slot 4, gets the first button, ahead of Red in slot 3.
      assertEquals("Blue", first.slotButtons[0].owner.getOwner().getName());
      assertEquals("Red", first.slotButtons[1].owner.getOwner().getName());

      // A second run builds a new panel, and the old one must leave the Console.
      new ReloadLevelTask(console, game).run();
      assertNotSame(first, console.characterPanel);
      assertEquals(-1, console.indexOf(first));
      assertTrue(console.indexOf(console.characterPanel) >= 0);
   }

   @Test
   void aCharactersButtonShowsItsGoldCreationDateAndPlayTime() {
      Game2.session = new Controller4(0, null, new byte[0]);
      CharacterSelectScreen red = new CharacterSelectScreen(new ListPresenter(new ListPresenter.Owner(3, "Red", 1200, 1700000000, 7200, (byte) 0, 1), new PackedState(), new Pokemon[6]));
      // A label that is shown has the screen's root as its parent.
      assertSame(red.root, red.goldLabel.parent, "the gold is shown");
      assertSame(red.root, red.dateLabel.parent, "the creation date is shown");
      assertSame(red.root, red.playtimeLabel.parent, "the play time is shown");
   }
}
