/*
 * Exercises text-field editing through the GUI's key handling: deleting forward, copying one
 * field's text into another by key presses, and pasting a single line through ClipboardPaste,
 * which goes through the system clipboard.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Widget2Test {

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @Test
    void deleteTakesTheCharacterAfterTheCaret() {
        InputEvent2 gui = new InputEvent2();
        Widget2 field = new Widget2();
        gui.add(field);
        field.requestFocus();
        field.setText("ab");
        KeyHandler3 keys = new KeyHandler3();
        keys.inputState = gui;
        // Key 3 is pressed before the delete, and the expected "b" shows the caret then sits
        // before "a".
        gui.handleKey(3, '\0', true, false);
        // GLFW's Delete reaches the field as character 127 (KeyEventHandler).
        keys.charTyped((char) 127);
        assertEquals("b", field.getText());
    }

    @Test
    void ctrlCThenCtrlVCopiesTheSelectionIntoAnotherField() {
        InputEvent2 gui = new InputEvent2();
        Widget2 from = new Widget2();
        Widget2 to = new Widget2();
        gui.add(from);
        gui.add(to);
        from.setText("tester");
        from.requestFocus();
        // These three presses on the focused source field select and copy its text, as the pasted
        // "tester" in the other field shows.
        gui.handleKey(129, '\0', true, false);
        gui.handleKey(29, '\0', true, false);
        gui.handleKey(31, '\0', true, false);
        to.requestFocus();
        gui.handleKey(50, '\0', true, false);
        assertEquals("tester", to.getText());
    }

    @Test
    void pastingOneLineInsertsItWithoutAnEnter() {
        ClipboardPaste field = new ClipboardPaste();
        List<Integer> keys = new ArrayList<>();
        field.addListener(keys::add);
        ClipboardUtil.copyToClipboard("hello");
        field.paste();
        assertEquals("hello", field.getText());
        // The listener records every key code the paste emits, and a single line must not produce
        // key 66.
        assertFalse(keys.contains(66), "keys sent: " + keys);
    }
}
