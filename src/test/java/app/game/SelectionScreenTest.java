/*
 * Drives a SelectionScreen subclass with three choices through SelectionKeyHandler. The subclass
 * records which choice was shown and whether the intro played, instead of doing the real work. The
 * first test checks that the cursor is held to 0..2, and that A moves from state 1 to 2, showing
 * the choice, and then to 3, confirming. The second checks the cursor while introAnim is set and
 * that B after A brings the state back to 1.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SelectionScreenTest {
    static final class Choices extends SelectionScreen {
        int shown = -1;
        boolean confirmed;

        Choices() {
            super((byte) 0);
            // Three actors give three choices, so the cursor ends at 2 however often Right is
            // pressed; setState(1) puts the screen in the state where the cursor moves.
            this.actors = new Actor[3];
            setState(1);
        }

        @Override
        public void buildEffect(int index) {
            this.shown = index;
        }

        @Override
        public void playIntro() {
            this.confirmed = true;
        }
    }

    @Test
    void cursorStaysOnTheChoicesThenAShowsAndConfirms() {
        Choices screen = new Choices();
        SelectionKeyHandler keys = new SelectionKeyHandler(screen);
        keys.accepts(KeyBindings.keyRight, true);
        keys.accepts(KeyBindings.keyLeft, true);
        assertEquals(0, screen.cursor);
        keys.accepts(KeyBindings.keyRight, true);
        keys.accepts(KeyBindings.keyRight, true);
        keys.accepts(KeyBindings.keyRight, true);
        assertEquals(2, screen.cursor);

        keys.accepts(KeyBindings.keyA, true);
        assertEquals(2, screen.state);
        assertEquals(2, screen.shown);
        assertFalse(screen.confirmed);
        keys.accepts(KeyBindings.keyA, true);
        assertEquals(3, screen.state);
        assertTrue(screen.confirmed);
    }

    @Test
    void cursorWaitsWhileAChoiceIsAnimatedAndBCancels() {
        Choices screen = new Choices();
        SelectionKeyHandler keys = new SelectionKeyHandler(screen);
        keys.accepts(KeyBindings.keyRight, true);
        screen.introAnim = LayerBuilder.create();
        keys.accepts(KeyBindings.keyRight, true);
        assertEquals(0, screen.cursor);

        keys.accepts(KeyBindings.keyA, true);
        keys.accepts(KeyBindings.keyB, true);
        assertEquals(1, screen.state);
    }
}
