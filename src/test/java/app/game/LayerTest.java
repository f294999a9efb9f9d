/*
 * Checks that TableView takes its row count, column count, header texts and cell values from a
 * RowBatch model. It also checks that cells go to renderers chosen by the class of their value,
 * that rows added to the model reach the table, and that columns are laid out across the table's
 * width.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LayerTest {

    /** Three named columns; cell (row, column) holds "row:column", column 2 holds the row as a number. */
    static final class Rows extends RowBatch {
        /**
         * Mutable, so a test can grow the model before telling the table about the new rows.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public int count() {
            return 3;
        }

        @Override
        public String nameAt(int column) {
            return "col" + column;
        }

        @Override
        public Object getAt(int row, int column) {
            return column == 2 ? (Object) Integer.valueOf(row) : row + ":" + column;
        }

        @Override
        public Object find(int row, int column) {
            return null;
        }
    }

    @Test
    void aModelGivesTheTableItsCountsHeadersAndCellTexts() {
        Rows rows = new Rows(4);
        TableView table = new TableView(rows);

        assertEquals(4, table.rowCount);
        assertEquals(3, table.columnCount);
        assertEquals("col1", table.columnHeaders[1].text.toString());
        // With a null third argument, getCell returns the shared textRenderer after loading it
        // with that cell's text, "2:1".
        Handler2 cell = table.getCell(2, 1, null);
        assertSame(table.textRenderer, cell);
        assertEquals("2:1", table.textRenderer.text.toString());
        // A start of 64 for row 2 means rows are 32 high, so y 70 falls in row 2 (64..95).
        assertEquals(64, table.rowStart(2), "rows are rowHeight high");
        assertEquals(2, table.rowAt(70));
    }

    @Test
    void cellsOfARegisteredClassGoToItsRenderer() {
        TableView table = new TableView(new Rows(1));
        Layer.TextCell numbers = new Layer.TextCell();
        table.setRenderer(Integer.class, numbers);

        // Column 2 holds an Integer and goes to the registered renderer; the String in column 0
        // falls back to textRenderer.
        assertSame(numbers, table.getCell(0, 2, null));
        assertSame(table.textRenderer, table.getCell(0, 0, null));
    }

    @Test
    void rowsAddedToTheModelReachTheTable() {
        Rows rows = new Rows(1);
        TableView table = new TableView(rows);
        // The count is raised before addRows, so the model already reports 5 when the table is
        // told of the 4 new rows.
        rows.count = 5;
        rows.addRows(4);

        assertEquals(5, table.rowCount);
    }

    @Test
    void columnsShareTheWidthTheirHeadersLeaveOver() {
        TableView table = new TableView(new Rows(2));
        // A width of 300 shared by 3 columns gives 100 each: column 1 starts at 100 and column 2
        // ends at 300.
        table.setSize(300, 100);
        table.layout();

        assertEquals(100, table.columnStart(1));
        assertEquals(300, table.columnEnd(2));
    }
}
