/*
 * Checks how StyleNode resolves attributes through its parent chain: getNode returns the node that
 * supplies a value, an inherited attribute comes from the nearest ancestor that set it, and a
 * copied node keeps its own options.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StyleNodeTest {

    @Test
    void inheritedAttributesComeFromTheNearestAncestorThatSetsThem() {
        StyleNode root = new StyleNode();
        root.setOption(TextMode.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        root.setOption(TextMode.VERTICAL_ALIGNMENT, Alignment4.TOP);
        StyleNode child = new StyleNode(root, null);

        // Only root set horizontal alignment, so walking up from the child returns root.
        StyleNode source = child.getNode(TextMode.HORIZONTAL_ALIGNMENT);
        assertEquals(TextAlignment.CENTER, source.getValue(TextMode.HORIZONTAL_ALIGNMENT));
        // Vertical alignment is not inherited: the child has the default.
        assertEquals(Alignment4.BOTTOM, child.getNode(TextMode.VERTICAL_ALIGNMENT).getValue(TextMode.VERTICAL_ALIGNMENT));

        // A copy changes on its own.
        StyleNode copy = new StyleNode(child);
        copy.setOption(TextMode.PREFORMATTED, Boolean.TRUE);
        assertEquals(Boolean.TRUE, copy.getValue(TextMode.PREFORMATTED));
        // The original still reports FALSE, so setting the option on the copy did not reach it.
        assertEquals(Boolean.FALSE, child.getNode(TextMode.PREFORMATTED).getValue(TextMode.PREFORMATTED));
    }
}
