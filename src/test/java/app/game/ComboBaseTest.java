/*
 * Tests the list and combo-box widgets. ComboBase moves its selection by key, stops at the last
 * entry, and reports a selection reason to its listener. It also keeps its selection on the same
 * entry after an insert before it. ComboBoxWidget opens its entries in rows, one below the other,
 * under a loaded skin. A click picks an entry, runs the pending action and closes the list. The
 * list opens above the box when there is no room below. When neither side has room, it ends at the
 * bottom of the GUI.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ComboBaseTest {

    @Test
    void arrowKeysMoveTheSelectionAndTellTheListenersWhy() {
        ComboBase list = new ComboBase(new StringModel("a", "b", "c"));
        List<Enum> reasons = new ArrayList<>();
        list.setListener(reasons::add);
        // Starting at 0 gives the key presses a known origin.
        list.setSelected(0, false, SelectionEvent.SET_SELECTED);

        InputEvent2 gui = new InputEvent2();
        gui.add(list);
        list.requestFocus();
        gui.handleKey(20, '\0', true, false);
        assertEquals(1, list.getSelected());
        gui.handleKey(20, '\0', true, false);
        gui.handleKey(20, '\0', true, false);
        // Two more presses from index 1 would pass the end of the three entries, so the selection
        // stays on 2.
        assertEquals(2, list.getSelected(), "the selection stops at the last entry");
        gui.handleKey(66, '\0', true, false);
        assertEquals(SelectionEvent.KEYBOARD_RETURN, reasons.get(reasons.size() - 1));
    }

    @Test
    void entriesInsertedBeforeTheSelectionMoveItAlong() {
        StringModel model = new StringModel("x", "y");
        ComboBase list = new ComboBase(model);
        list.setSelected(1, false, SelectionEvent.SET_SELECTED);
        model.items.add(0, "w");
        // Notifying the listener makes the list reread the model: count becomes 3, and y moves
        // from index 1 to 2.
        new BufferChangeListener(list).onProgress(0, 0);
        assertEquals(3, list.count);
        assertEquals(2, list.getSelected(), "still on y");
    }

    @Test
    void aComboBoxOpensItsEntriesOneUnderTheOtherAndTakesAMousePick() throws Exception {
        HudManagerTest.startTheApp();
        InputEvent2 gui = new InputEvent2();
        gui.setSize(1280, 720);
        // The skin path is relative to the working directory.
        gui.themes = ThemeSet.load(new File("data/ui/skin.properties"), new CanvasState(null, null));
        // The settings' window mode selector: three modes, the first one set, a pick marks it changed.
        ComboBoxWidget combo = new ComboBoxWidget(new StringModel("0", "1", "2"));
        combo.selectIndex(0);
        int[] picks = {0};
        // The counter shows whether a pick runs the combo's pending action.
        combo.addPendingAction(() -> picks[0]++);
        gui.add(combo);
        combo.setPosition(100, 100);
        combo.setSize(160, 24);
        // Layout must run first so the box has the position and size the click helper aims at.
        gui.validateLayout();

        // Clicking the box opens its dropdown.
        click(gui, combo.list);
        // A second layout pass gives the new rows their positions and heights.
        gui.validateLayout();
        ListBoxWidget[] rows = combo.listModel.items;
        assertEquals(3, rows.length, "a row for each entry");
        for (int i = 1; i < rows.length; i++) {
            // Each row must have some height and begin at or below the end of the row above.
            assertTrue(rows[i].height > 1 && rows[i].y >= rows[i - 1].y + rows[i - 1].height, "row " + i + " under the one before");
        }
        click(gui, rows[2]);
        assertEquals(2, combo.getSelected());
        assertEquals(1, picks[0]);
        // Closing the list detaches the dropdown from the GUI.
        assertNull(((Widget) combo.dropdown).parent, "the pick closes the list");
    }

    @Test
    void aComboBoxNearTheBottomOpensItsEntriesAboveItself() throws Exception {
        // The avatar editor's style box: four entries, the box near the screen's bottom.
        ComboBoxWidget combo = openedStyleBox(720, 630, 660);
        InputEvent2 gui = (InputEvent2) combo.parent;
        Widget list = (Widget) combo.dropdown;
        // The box spans y 660 to 684 and the GUI is 720 tall, leaving 36 pixels below, so the list
        // sits above and ends at 660.
        assertEquals(660, list.y + list.height, "the list ends where the box begins");
        click(gui, combo.listModel.items[3]);
        assertEquals(3, combo.getSelected());
    }

    @Test
    void aComboBoxWithNoRoomBelowOrAboveOpensItsEntriesEndingAtTheBottom() throws Exception {
        Widget list = (Widget) openedStyleBox(100, 30, 40).dropdown;
        // The GUI is 100 tall and the box spans y 40 to 64, leaving 40 pixels above and 36 below,
        // too little room for four rows on either side.
        assertTrue(list.height > 40, "all four entries are shown, taller than the room below or above the box");
        assertEquals(100, list.y + list.height, "the list ends at the bottom");
    }

    /** A four-entry box, 620 x 24 at x, y on a themed GUI of the given height, its list opened by a click. */
    private static ComboBoxWidget openedStyleBox(int guiHeight, int x, int y) throws Exception {
        HudManagerTest.startTheApp();
        InputEvent2 gui = new InputEvent2();
        gui.setSize(1280, guiHeight);
        gui.themes = ThemeSet.load(new File("data/ui/skin.properties"), new CanvasState(null, null));
        ComboBoxWidget combo = new ComboBoxWidget(new StringModel("0", "1", "2", "3"));
        gui.add(combo);
        combo.setPosition(x, y);
        combo.setSize(620, 24);
        gui.validateLayout();

        click(gui, combo.list);
        gui.validateLayout();
        return combo;
    }

    /**
     * Presses and releases at the widget's centre, so the click lands inside it and counts.
     */
    private static void click(InputEvent2 gui, Widget w) {
        gui.handleTouch(w.x + w.width / 2, w.y + w.height / 2, 0, true);
        gui.handleTouch(w.x + w.width / 2, w.y + w.height / 2, 0, false);
    }
}
