/*
 * Tests Console.showMessage's single message dialog. Opening a second message takes the first
 * dialog off the console. Running the OK button's update listeners then closes the dialog, clears
 * console.dialogWindow and runs the given action once.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The console's message dialog, as Console.showMessage opens it. */
class ConfirmDialog8Test {

   @BeforeAll
   static void startTheApp() {
      HudManagerTest.startTheApp();
   }

   @Test
   void aMessageReplacesTheShownOneAndItsOkClosesItThenRunsTheAction() {
      Console console = new Console();
      console.showMessage("first", null);
      ConfirmDialog8 first = console.dialogWindow;
      // A one-element array lets the lambda count how many times the action runs.
      int[] confirmed = new int[1];
      console.showMessage("second", () -> confirmed[0]++);
      ConfirmDialog8 second = console.dialogWindow;
      assertEquals(-1, console.indexOf(first));
      assertTrue(console.indexOf(second) >= 0);

      ListenerArrays.runAll(second.okButton.model.updateListeners);
      assertEquals(1, confirmed[0]);
      assertNull(console.dialogWindow);
      assertEquals(-1, console.indexOf(second));
   }
}
