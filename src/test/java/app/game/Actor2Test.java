/*
 * Checks two things about Actor2 windows: that the escape key runs the focused window's close
 * action, and that content is laid out under the title bar and the window can be centred.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class Actor2Test {

    @Test
    void escapeRunsTheCloseActionsOfTheFocusedWindow() {
        InputEvent2 gui = new InputEvent2();
        Actor2 window = new Actor2();
        window.setFocusable(true);
        window.setCloseAction(window::close);
        gui.add(window);
        window.requestFocus();

        // The test sends key code 111 as escape; the window holds focus, so its close action runs.
        gui.handleKey(111, '\0', true, false);
        assertNull(window.parent, "the close action took the window away");
    }

    @Test
    void theContentFillsTheWindowBelowTheTitleAndTheWindowCanBeCentred() {
        Widget desktop = new Widget();
        desktop.setSize(300, 200);
        Actor2 window = new Actor2();
        Widget content = new Widget();
        content.setMinSize(100, 60);
        window.setContent(content);
        window.titleHeight = 20;
        desktop.add(window);
        window.adjustSize();
        window.alignOnScreen(Alignment2.CENTER);

        // The window is 100 by 80, the content's 60 plus the 20 pixel title. Centred on 300 by
        // 200, that gives x = (300 - 100) / 2 = 100 and y = (200 - 80) / 2 = 60.
        assertEquals(100, window.x);
        assertEquals(60, window.y);
        assertSame(window, content.parent);
        assertEquals(80, content.y, "below the 20 pixel title bar");
        assertEquals(60, content.height);
    }
}
