/*
 * Checks that CloseDialogRunnable closes a Widget2 once. The first run marks it closed, clears its
 * text and detaches it from its parent. A second run on the already-closed field leaves its parent
 * and text alone.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CloseDialogRunnableTest {

    @Test
    void closesTheFieldOnceWithAnEmptyText() {
        Widget parent = new Widget();
        Widget2 field = new Widget2();
        field.setText("typed");
        parent.add(field);

        // Widget2 exposes closed, getText and parent, the three effects checked below.
        new CloseDialogRunnable(field).run();
        assertTrue(field.closed);
        assertEquals("", field.getText());
        assertNull(field.parent, "the field leaves its parent");

        // The field is put back and given new text, so any change from a second close would show.
        parent.add(field);
        field.setText("again");
        new CloseDialogRunnable(field).run();
        assertSame(parent, field.parent, "a closed field is not closed a second time");
        assertEquals("again", field.getText());
    }
}
