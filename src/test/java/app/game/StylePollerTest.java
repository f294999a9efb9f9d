/*
 * Lays out small table grids with StylePoller: poll adds a cell and returns its settings, and
 * build ends the current row. The tests check the preferred size and where layoutChildren places
 * each widget, with each widget sized by setMinSize.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StylePollerTest {

    static Widget sized(int width, int height) {
        Widget widget = new Widget();
        widget.setMinSize(width, height);
        return widget;
    }

    @Test
    void columnsTakeTheirWidestCellAndBuildStartsTheNextRow() {
        StylePoller table = new StylePoller();
        Widget a = sized(30, 10);
        Widget b = sized(20, 10);
        Widget c = sized(50, 16);
        table.poll(a);
        table.poll(b).build();
        table.poll(c);

        // Row one holds a and b and row two holds c under a, so the columns are max(30, 50) = 50
        // and 20, and the height is 10 + 16 = 26.
        assertEquals(70, table.getPreferredWidth(), "columns of 50 (c under a) and 20");
        assertEquals(26, table.getPreferredHeight());
        table.setSize(70, 26);
        table.layoutChildren();
        // a is 30 wide in a 50-wide column, so it sits (50 - 30) / 2 = 10 in; b's column starts at
        // 50, and c's row starts below the 10-high first row.
        assertEquals(table.getInnerX() + 10, a.getX(), "a cell is centred in its column");
        assertEquals(table.getInnerX() + 50, b.getX());
        assertEquals(table.getInnerY() + 10, c.getY());
        assertEquals(30, a.width);
    }

    @Test
    void paddingWidensTheColumnAndFillTakesTheRoomLeft() {
        StylePoller table = new StylePoller();
        Widget a = sized(30, 10);
        Widget b = sized(50, 10);
        table.poll(a).setUnitWeight().setRimSize(5.0F).build();
        table.poll(b);

        assertEquals(50, table.getPreferredWidth());
        table.setSize(50, 20);
        table.layoutChildren();
        // The padded cell needs 30 + 5 = 35 and b needs 50, so the column is 50; the weighted cell
        // fills it less its 5 of padding.
        assertEquals(45, a.width, "a filled cell is as wide as its column less its padding");
        assertEquals(50, b.width);
    }
}
