/*
 * Parses small HTML strings with HtmlDocument and walks the block tree it builds. The parsed
 * content sits in a DivBlock, element ids are indexed in elementsById, inline style declarations
 * become style values, and a table becomes a CellGrid.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class HtmlDocumentTest {

    @Test
    void anInlineStyleSetsTheParagraphsAlignmentAndMargin() {
        HtmlDocument document = new HtmlDocument();
        document.parseDocument("<p id=\"intro\" style=\"text-align: center; margin-left: 8px\">Hello</p>");

        // The parsed content sits inside the first block, a DivBlock, so the paragraph is that
        // block's first item.
        DivBlock body = (DivBlock) document.blocks.get(0);
        ParagraphBlock paragraph = (ParagraphBlock) body.items.get(0);
        assertSame(paragraph, document.elementsById.get("intro"));
        assertEquals(TextAlignment.CENTER, paragraph.style.getValue(TextMode.HORIZONTAL_ALIGNMENT));
        // The margin of 8px is stored as the plain number 8.
        assertEquals(8, paragraph.style.getValue(TextMode.MARGIN_LEFT));
        assertEquals("Hello", ((TextMessage) paragraph.items.get(0)).text);
    }

    @Test
    void theFirstRowOfATableGivesTheColumnsAndCellsFollowRowByRow() {
        HtmlDocument document = new HtmlDocument();
        document.parseDocument("<table cellspacing=\"2\"><tr><td colspan=\"2\">a</td><td>b</td></tr><tr><td>c</td></tr></table>");

        CellGrid grid = (CellGrid) ((DivBlock) document.blocks.get(0)).items.get(0);
        assertEquals(3, grid.columnCount);
        assertEquals(2, grid.rowCount);
        assertEquals(2, grid.cellSpacing);
        // The first row gives 3 columns: a cell with colspan 2 plus one more. Cells run row by
        // row: index 0 spans two slots, index 1 is the covered slot left null, index 2 holds b,
        // and index 3 starts the second row with c.
        assertEquals(2, grid.cells[0].slot);
        assertNull(grid.cells[1], "the slot the colspan covers");
        assertEquals("b", ((TextMessage) grid.cells[2].items.get(0)).text);
        assertEquals("c", ((TextMessage) grid.cells[3].items.get(0)).text);
    }
}
