/*
 * Checks a Button hosted in an InputEvent2 root. Each test drives it through the root's
 * handleTouch and handleKey calls and counts callback runs. A click counts only when press and
 * release both happen over the button. A focused button fires on release of a key. Drawing the
 * button as a table cell takes the cell's size. A disabled button ignores pointer, key and direct
 * clicks. JUnit builds a fresh instance per test, so the constructor's setup and the click count
 * start new each time.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ButtonTest {

    private final InputEvent2 gui = new InputEvent2();
    private final Button button = new Button("ok");
    /**
     * A one-element array lets the callback lambda bump a count it cannot reassign.
     */
    private final int[] clicks = new int[1];

    ButtonTest() {
        this.gui.setSize(100, 100);
        this.gui.add(this.button);
        this.button.setPosition(10, 10);
        // The button covers x 10..50 and y 10..30, so (20, 20) lies inside it and (80, 80)
        // outside.
        this.button.setSize(40, 20);
        this.button.addCallback(() -> this.clicks[0]++);
    }

    @Test
    void aPressAndReleaseOverTheButtonFiresItOnce() {
        // Button -1 with no press is a pointer move, which only sets hover.
        this.gui.handleTouch(20, 20, -1, false);
        assertTrue(this.button.model.isHover());
        this.gui.handleTouch(20, 20, 0, true);
        assertTrue(this.button.model.isPressed());
        assertEquals(0, this.clicks[0], "nothing fires while the button is held");
        this.gui.handleTouch(20, 20, 0, false);
        assertEquals(1, this.clicks[0]);
        assertFalse(this.button.model.isPressed());
    }

    @Test
    void releasingAfterLeavingTheButtonDoesNotFireIt() {
        this.gui.handleTouch(20, 20, 0, true);
        // Dragging to (80, 80) while held leaves the bounds, so the release there must not count
        // as a click.
        this.gui.handleTouch(80, 80, -1, true);
        this.gui.handleTouch(80, 80, 0, false);
        assertEquals(0, this.clicks[0]);
    }

    @Test
    void enterFiresTheFocusedButtonOnRelease() {
        this.button.requestFocus();
        this.gui.handleKey(66, '\0', true, false);
        assertEquals(0, this.clicks[0]);
        this.gui.handleKey(66, '\0', false, false);
        assertEquals(1, this.clicks[0]);
    }

    @Test
    void aButtonDrawnIntoATableCellKeepsTheCellAsItsWholeContentArea() {
        // The cell at (5, 6) sized 80 x 20 becomes both the inner size and the preferred width,
        // with no padding taken off.
        new RowButtonWidget().drawFrame(this.button, 5, 6, 80, 20);
        assertEquals(80, this.button.getInnerWidth());
        assertEquals(20, this.button.getInnerHeight());
        assertEquals(80, this.button.getPreferredWidth());
    }

    @Test
    void aDisabledButtonIgnoresClicks() {
        this.button.setEnabled(false);
        this.gui.handleTouch(20, 20, 0, true);
        this.gui.handleTouch(20, 20, 0, false);
        this.button.click();
        assertEquals(0, this.clicks[0]);
        assertTrue(this.button.state.canEnter(Widget.DISABLED));
    }
}
