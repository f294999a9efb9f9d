/*
 * Tests text display. HtmlLabel collapses whitespace, including newlines, into single spaces and
 * puts each block element on its own line. DocumentHandler shows its model's text verbatim and
 * follows later changes to the model.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DocumentHandlerTest {

    @Test
    void htmlShowsWithCollapsedSpacesAndBlocksOnTheirOwnLines() {
        HtmlLabel label = new HtmlLabel();
        label.setHtml("<p>Hello   <b>big</b>\n world</p><ul><li>one</li><li>two</li></ul>");

        assertEquals("Hello big world\none\ntwo", label.text.toString());
    }

    @Test
    void preformattedTextIsShownAsItIsAndFollowsTheModel() {
        TextRenderable model = new TextRenderable();
        DocumentHandler area = new DocumentHandler(model);
        // The text is set after the handler is built, so the assertions show that the handler
        // picks up model changes.
        model.setText("a  b\nc");

        assertEquals("a  b\nc", area.text.toString());
        assertEquals(2, area.lineCount);
    }
}
