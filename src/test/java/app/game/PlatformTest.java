/*
 * Checks that a controller button bound to a key makes Platform.isPressed report that key while
 * the button is down, and no other key. Once ControllerListener ends the controller, the slot's
 * owner must be cleared and the key must read as up.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.studiohartman.jamepad.ControllerButton;
import org.junit.jupiter.api.Test;

class PlatformTest {
    /** A controller's button bound to a key counts as that key held, until the controller ends. */
    @Test
    void aBoundButtonHoldsItsKeyWhileDownAndAttached() {
        GamepadHandler pad = new GamepadHandler(null);
        ControllerListener listener = new ControllerListener();
        listener.onBegin(pad);
        try {
            DeviceSlot slot = Platform.getSlot(pad);
            int key = 19;
            int up = ControllerButton.DPAD_UP.ordinal();
            // bindings maps key 19 to the DPAD_UP button's ordinal, which is also the key
            // pad.buttonStates uses.
            slot.bindings.put(key, up);

            assertFalse(Platform.isPressed(key));
            pad.buttonStates.put(up, Boolean.TRUE);
            assertTrue(Platform.isPressed(key));
            assertFalse(Platform.isPressed(key + 1));

            listener.onEnd(pad);
            assertNull(slot.owner);
            assertFalse(Platform.isPressed(key));
        } finally {
            // The pad is removed from the static Platform.controllers so that later tests start
            // without it.
            Platform.controllers.remove(pad);
        }
    }
}
