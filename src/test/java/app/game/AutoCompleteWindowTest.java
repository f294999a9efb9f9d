/*
 * Tests the completion popup of a Widget2 field given a PrefixSearcher. Typed characters filter
 * the names by prefix regardless of case, and the popup is attached while any name matches and
 * detached when none does. It is laid out against the field at the field's width, and a click on
 * another field below it moves focus there without changing the typed text.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The completion popup of an edit field, as the mail window's recipient field gets it. */
class AutoCompleteWindowTest {

   /**
    * Every test needs the app that HudManagerTest starts, so it is started once before any of
    * them.
    */
   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   @Test
   void typingOpensThePopupWithTheNamesThatStartWithTheTextBeforeTheCursor() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(400, 300);
      Widget2 field = new Widget2();
      gui.add(field);
      field.setAutocomplete(new PrefixSearcher(new StringModel(new String[] {"Ash", "Brock", "ashley"})));

      // 'a' matches Ash and ashley but not Brock, so case is ignored, and the first match attaches
      // the popup.
      field.acceptHexChar('a');
      AutoCompleteWindow popup = field.completion;
      assertNotNull(popup.parent);
      assertEquals(2, popup.model.count());
      field.acceptHexChar('s');
      field.acceptHexChar('h');
      field.acceptHexChar('l');
      // ashl leaves only ashley.
      assertEquals(1, popup.model.count());
      field.acceptHexChar('x');
      // ashlx matches nothing, and the popup is removed from its parent.
      assertEquals(0, popup.model.count());
      assertNull(popup.parent);
   }

   @Test
   void thePopupOpensOverTheFieldAndTheTypedLettersReachTheField() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(400, 300);
      Widget2 field = new Widget2();
      gui.add(field);
      field.setPosition(40, 60);
      field.setSize(120, 20);
      field.setAutocomplete(new PrefixSearcher(new StringModel(new String[] {"Bravo"})));
      field.requestFocus();

      for (char c : "Bra".toCharArray()) {
         // The keys go through the gui to the focused field, so the text is typed the way a user
         // types it.
         gui.handleKey(0, c, true, true);
      }
      assertEquals("Bra", field.getText());
      gui.validateLayout();
      assertEquals(40, field.completion.x);
      // A bottom of 60 is the field's y, so the popup's edge meets the field's, and its x and
      // width follow the field.
      assertEquals(60, field.completion.getBottom());
      assertEquals(120, field.completion.width);
   }

   @Test
   void aClickOnTheFieldUnderTheNameFieldReachesItWhileTheListIsOpen() {
      InputEvent2 gui = new InputEvent2();
      gui.setSize(400, 300);
      Widget2 field = new Widget2(), subject = new Widget2();
      gui.add(field);
      gui.add(subject);
      field.setPosition(40, 60);
      field.setSize(120, 20);
      // subject sits at y 84, 4 past the field's edge at 80.
      subject.setPosition(40, 84);
      subject.setSize(120, 20);
      field.setAutocomplete(new PrefixSearcher(new StringModel(new String[] {"Bravo"})));
      // A row as high as a field, as the skin's font makes it.
      field.completion.inputHandler.items[0].setMinSize(0, 20);
      field.requestFocus();
      for (char c : "Bra".toCharArray()) {
         gui.handleKey(0, c, true, true);
      }
      gui.validateLayout();
      assertNotNull(field.completion.parent);

      // The press and release at (100, 94) fall inside subject, which spans y 84 to 104; subject
      // then has focus and the field keeps Bra, so the open popup neither picked a name nor kept
      // the click.
      gui.handleTouch(100, 94, 0, true);
      gui.handleTouch(100, 94, 0, false);
      assertTrue(subject.hasFocus());
      assertEquals("Bra", field.getText());
   }
}
