/*
 * Drives a StyledButton with touch events built by hand. A press and release inside its bounds
 * toggles checked, while a press dragged off and released outside leaves it unchanged.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StyledButtonTest {

   private static BaseStats drawable(float width, float height) {
      BaseStats drawable = new BaseStats();
      drawable.range = width;
      drawable.cooldown = height;
      return drawable;
   }

   /**
    * Builds a new event for each call so that no state carries between touches; x and y go into
    * initialScale and currentAlpha.
    */
   private static void touch(Node3 actor, InputEventType type, float x, float y) {
      ResettableState event = new ResettableState();
      event.stateSet = type;
      event.initialScale = x;
      event.currentAlpha = y;
      event.frameIndex = 0;
      event.looping = false;
      actor.fire(event);
   }

   @Test
   void clickReleasedOverTheButtonTogglesItAndOneReleasedAwayDoesNot() {
      StyledButton button = new StyledButton(new TransformState(drawable(40, 20), null, null));
      button.setPosition(100, 50);

      touch(button, InputEventType.touchDown, 110, 60);
      // While the press is held the button reports itself transient.
      assertTrue(button.isTransient());
      touch(button, InputEventType.touchUp, 112, 61);
      assertTrue(button.checked);

      // A press that moves off the button and is released there is no click.
      touch(button, InputEventType.touchDown, 110, 60);
      touch(button, InputEventType.touchDragged, 300, 300);
      touch(button, InputEventType.touchUp, 300, 300);
      assertTrue(button.checked);

      // 139, 69 is just inside the far corner of a 40 by 20 button placed at (100, 50), so this
      // still counts as a click and toggles checked back off.
      touch(button, InputEventType.touchDown, 139, 69);
      touch(button, InputEventType.touchUp, 139, 69);
      assertFalse(button.checked);
   }
}
