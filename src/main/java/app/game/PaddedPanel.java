/*
 * Insets a new content node's bounds by the layout margin on every side; width 200 with margin 10
 * gives x 10 and width 180.
 */
package app.game;

public final class PaddedPanel extends PreviewRenderer {
    public ListNode2 content;
    public PaddedPanel(PagePacker layout) {
        super(layout);
        content = new ListNode2();
        Bounds bounds = content.tracker;
        int pad = layout.margin;
        bounds.x = pad;
        bounds.y = pad;
        bounds.width = layout.width - pad * 2;
        bounds.height = layout.height - pad * 2;
    }
}
