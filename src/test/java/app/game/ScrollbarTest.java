/*
 * Checks that Scrollbar clamps its value between zero and the maximum and that listeners hear only
 * changes made with callbacks on. It also checks that the wheel and the decrement button move by
 * stepSize, and that the drag callback moves the value in proportion to the offset along the
 * track.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScrollbarTest {

    @Test
    void theValueStaysInRangeAndChangesAreReported() {
        Scrollbar bar = new Scrollbar(2);
        int[] changes = new int[1];
        bar.addChangeListener(() -> changes[0]++);
        bar.setMaxValue(50);
        // 80 is clamped to the maximum 50 and -5 to 0; both calls pass true, so the counter
        // reaches 2.
        bar.setValue(80, true);
        assertEquals(50, bar.value);
        bar.setValue(-5, true);
        assertEquals(0, bar.value);
        assertEquals(2, changes[0]);

        bar.setMaxValue(10);
        bar.setValue(10, false);
        assertEquals(2, changes[0], "a change without callbacks is silent");
    }

    @Test
    void theWheelAndTheButtonsMoveByTheStepSize() {
        Scrollbar bar = new Scrollbar(2);
        bar.setMaxValue(100);
        bar.stepSize = 7;
        InputEvent e = new InputEvent(null);
        e.type = 8;
        // The wheel turned down (KeyHandler3.scrolled: deltaY < 0) scrolls down.
        e.deltaY = -2;
        bar.handleEvent(e);
        // From 0, a wheel delta of -2 with step 7 gives 2 * 7 = 14; the decrement button then
        // takes one step back to 7.
        assertEquals(14, bar.value);
        bar.decrementButton.click();
        assertEquals(7, bar.value);
    }

    /** The scroll pane's corner drag (DualViewListener) moves each bar along its own axis only. */
    @Test
    void aDragMovesTheValueByTheRangeOverTheTrackAlongTheBarsAxis() {
        Scrollbar bar = new Scrollbar(1);
        bar.setMaxValue(100);
        bar.setSize(220, 20);
        bar.layoutChildren();
        int half = bar.trackSize() / 2;
        bar.callback.onOpen();
        bar.callback.onSizeChanged(half, 30);
        // With a maximum of 100, dragging half the track gives 100 * half / trackSize, close to 50
        // after integer division.
        assertEquals(100 * half / bar.trackSize(), bar.value);
        bar.callback.onSizeChanged(0, 30);
        assertEquals(0, bar.value, "offsets count from where the drag started");
    }
}
