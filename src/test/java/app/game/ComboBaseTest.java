package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ComboBaseTest {

    @Test
    void arrowKeysMoveTheSelectionAndTellTheListenersWhy() {
        ComboBase list = new ComboBase(new StringModel("a", "b", "c"));
        List<Enum> reasons = new ArrayList<>();
        list.setListener(reasons::add);
        list.setSelected(0, false, SelectionEvent.SET_SELECTED);

        InputEvent2 gui = new InputEvent2();
        gui.add(list);
        list.requestFocus();
        gui.handleKey(20, '\0', true, false);
        assertEquals(1, list.getSelected());
        gui.handleKey(20, '\0', true, false);
        gui.handleKey(20, '\0', true, false);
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
        new BufferChangeListener(list).onProgress(0, 0);
        assertEquals(3, list.count);
        assertEquals(2, list.getSelected(), "still on y");
    }
}
