/*
 * Checks Panel layout by groups. Each panel gets one horizontal and one vertical group. A
 * sequential group lays widgets end to end and adds up their sizes, while a parallel group puts
 * them in one cell and takes the largest size. The tests cover preferred size and placement,
 * alignment inside a cell, DialogLayout rows, flexible gaps that share spare space, and a null
 * left out of a group.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PanelTest {

    private static Widget sized(int w, int h) {
        Widget widget = new Widget();
        widget.setMinSize(w, h);
        return widget;
    }

    @Test
    void aFormOfTwoRowsIsSizedAndPlacedByItsGroups() {
        Panel panel = new Panel();
        Widget label = sized(40, 10);
        Widget field = sized(60, 20);
        Widget ok = sized(30, 15);
        panel.setHorizontalGroup(panel.createParallelGroup()
                .addGroup(panel.createSequentialGroup(label, field))
                .addWidget(ok));
        panel.setVerticalGroup(panel.createSequentialGroup()
                .addGroup(panel.createParallelGroup(label, field))
                .addWidget(ok));

        // Horizontally the label-and-field row is 40 + 60 = 100, wider than ok's 30; vertically
        // the first row is max(10, 20) = 20, plus ok's 15, giving 35.
        assertEquals(100, panel.getPreferredWidth(), "the widest row");
        assertEquals(35, panel.getPreferredHeight(), "the rows' heights added up");
        panel.setPosition(5, 5);
        panel.adjustSize();

        assertEquals(5, label.x);
        // With the panel at 5, 5, field x = 5 + 40 = 45 and ok y = 5 + 20 = 25.
        assertEquals(45, field.x, "the field follows the label");
        assertEquals(5, field.y);
        assertEquals(25, ok.y, "the button goes below the taller widget of the first row");
        assertEquals(20, label.height, "widgets of a parallel group share its height");
    }

    @Test
    void anAlignedWidgetKeepsItsPreferredSizeInsideItsCell() {
        Panel panel = new Panel();
        Widget wide = sized(100, 10);
        Widget small = sized(20, 10);
        ParallelGroup h = panel.createParallelGroup(wide);
        // small is added to the parallel group aligned RIGHT, so the column is wide's 100 and
        // small sits at 100 - 20 = 80 without stretching.
        h.addAligned(Alignment2.RIGHT, small);
        panel.setHorizontalGroup(h);
        panel.setVerticalGroup(panel.createSequentialGroup(wide, small));
        panel.adjustSize();

        assertEquals(20, small.width);
        assertEquals(80, small.x, "right-aligned in the 100 pixel column");
    }

    @Test
    void dialogLayoutRowsLineUpTheirWidgets() {
        DialogLayout rows = new DialogLayout();
        Widget a = sized(30, 10);
        Widget b = sized(50, 12);
        Widget c = sized(20, 8);
        // Each addColumns call makes one row: b starts after a at 30, the width is that of the
        // wider row, 30 + 50 = 80, and c's row starts below b's height of 12, giving 12 + 8 = 20.
        rows.addColumns(a, b);
        rows.addColumns(c);
        rows.adjustSize();

        assertEquals(80, rows.width);
        assertEquals(20, rows.height);
        assertEquals(30, b.x);
        assertEquals(12, c.y);
    }

    @Test
    void flexibleGapsShareTheSpareSpace() {
        Panel panel = new Panel();
        Widget w = sized(20, 10);
        w.setMaxSize(20, 10);
        // addGap2 adds a flexible gap; with w held at 20 by its max size, the spare 100 - 20 = 80
        // splits evenly, 40 on each side.
        panel.setHorizontalGroup(panel.createSequentialGroup().addGap2().addWidget(w).addGap2());
        panel.setVerticalGroup(panel.createParallelGroup(w));
        panel.setSize(100, 10);
        panel.validateLayout();

        assertEquals(40, w.x, "centred between two flexible gaps");
        assertEquals(20, w.width);
    }

    @Test
    void aWidgetLeftOutOfARowLeavesNoCell() {
        Panel panel = new Panel();
        Widget a = sized(30, 10);
        Widget c = sized(20, 10);
        // The null between a and c is skipped: c follows a directly at 30, the width is 30 + 20 =
        // 50, and the panel gets only two children.
        panel.setHorizontalGroup(panel.createSequentialGroup(a, null, c));
        panel.setVerticalGroup(panel.createParallelGroup(a, null, c));
        panel.adjustSize();

        assertEquals(50, panel.width);
        assertEquals(30, c.x);
        assertEquals(2, panel.getChildCount());
    }
}
