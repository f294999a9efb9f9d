/*
 * Checks that ConfirmDialog matches keys against the static KeyBindings fields as they are when
 * each event arrives, not as they were when the dialog was built. After rebinding, the right key
 * moves focus to cancel and the left key moves it back to confirm. A then runs the focused confirm
 * action and removes the dialog, and B cancels without running it.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The confirm dialog answers the keys the settings' key tab binds (KeyAction KEY_LEFT, KEY_RIGHT, KEY_A, KEY_B). */
class ConfirmDialogKeysTest {

   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   /**
    * The KeyBindings fields are static and shared by every test, so each test ends by writing
    * these codes back and its rebinding does not leak into later tests.
    */
   @AfterEach
   void restoreTheKeys() {
      KeyBindings.keyA = 54;
      KeyBindings.keyB = 52;
      KeyBindings.keyLeft = 21;
      KeyBindings.keyRight = 22;
   }

   @Test
   void theBoundArrowsMoveTheFocusAThenRunsTheFocusedButtonAndBCancels() {
      // As the key tab writes them.
      KeyBindings.keyLeft = 29;
      KeyBindings.keyRight = 32;
      KeyBindings.keyA = 38;
      KeyBindings.keyB = 30;
      InputEvent2 gui = new InputEvent2();
      int[] confirmed = new int[1];
      ConfirmDialog dialog = new ConfirmDialog("?", () -> confirmed[0]++, null);
      gui.add(dialog);

      // handleEvent returns true when the dialog consumed the key; each step also checks where the
      // focus went.
      assertTrue(dialog.handleEvent(CharacterSelectKeysTest.keyDown(32)));
      assertTrue(dialog.cancelButton.hasFocus());
      assertTrue(dialog.handleEvent(CharacterSelectKeysTest.keyDown(29)));
      assertTrue(dialog.confirmButton.hasFocus());
      assertTrue(dialog.handleEvent(CharacterSelectKeysTest.keyDown(38)));
      assertEquals(1, confirmed[0]);
      assertEquals(-1, gui.indexOf(dialog));

      ConfirmDialog cancelled = new ConfirmDialog("?", () -> confirmed[0]++, null);
      gui.add(cancelled);
      // Focus is put on confirm first, so the B press shows that cancelling does not depend on
      // which button has focus.
      cancelled.handleEvent(CharacterSelectKeysTest.keyDown(29));
      assertTrue(cancelled.handleEvent(CharacterSelectKeysTest.keyDown(30)));
      assertEquals(1, confirmed[0], "B cancels even while confirm has the focus");
      assertEquals(-1, gui.indexOf(cancelled));
   }
}
