/*
 * Packs rectangles onto pages using a binary tree of free regions per page. create takes the
 * packer context's last page (making one if there are none), widens the request by the margin, and
 * asks splitNode for a free leaf that fits. If the page has no room it opens a new page and
 * searches that one. The chosen leaf is marked used, and the caller's Bounds is rewritten in place
 * to the placed position with the margin removed from the size.
 */
package app.game;

public final class BinaryPacker implements PaintFactory {

    public static ListNode2 splitNode(ListNode2 node, Bounds dimensions) {
        boolean visited = node.visited;
        // A node with both children is an inner node: the search goes depth-first into next, then
        // falls back to prev when next holds no fit.
        if (!visited && node.next != null && node.prev != null) {
            ListNode2 result = splitNode(node.next, dimensions);
            if (result == null) {
                result = splitNode(node.prev, dimensions);
            }
            return result;
        } else if (visited) {
            return null;
        } else {
            Bounds tracker = node.tracker;
            // An exact fit is returned as is, without splitting.
            if (tracker.width == dimensions.width && tracker.height == dimensions.height) {
                return node;
            } else if (!(tracker.width < dimensions.width) && !(tracker.height < dimensions.height)) {
                node.next = new ListNode2();
                ListNode2 second = new ListNode2();
                node.prev = second;
                // Split along the axis that leaves more free space
                if ((int) tracker.width - (int) dimensions.width > (int) tracker.height - (int) dimensions.height) {
                    // Example: leaf 100x50, request 30x40. The width slack is 70 and the height
                    // slack is 10, so the cut is vertical: first 30x50 at x, rest 70x50 at x+30.
                    Bounds first = node.next.tracker;
                    first.x = tracker.x;
                    first.y = tracker.y;
                    first.width = dimensions.width;
                    first.height = tracker.height;
                    Bounds rest = second.tracker;
                    rest.x = tracker.x + dimensions.width;
                    rest.y = tracker.y;
                    rest.width = tracker.width - dimensions.width;
                    rest.height = tracker.height;
                } else {
                    Bounds first = node.next.tracker;
                    first.x = tracker.x;
                    first.y = tracker.y;
                    first.width = tracker.width;
                    first.height = dimensions.height;
                    Bounds rest = second.tracker;
                    rest.x = tracker.x;
                    rest.y = tracker.y + dimensions.height;
                    rest.width = tracker.width;
                    rest.height = tracker.height - dimensions.height;
                }

                // Recursing into the first child finishes the cut on the other axis. In the
                // example, 30x50 against 30x40 has no width slack, so it splits into 30x40 and
                // 30x10, and the 30x40 leaf is an exact fit.
                return splitNode(node.next, dimensions);
            } else {
                // A leaf that is too small on either axis yields null, so the caller tries the
                // sibling.
                return null;
            }
        }
    }

    @Override
    public final PreviewRenderer create(PagePacker context, Bounds dimensions) {
        ObjectList panels = context.pages;
        PaddedPanel panel;
        if (panels.size == 0) {
            panel = new PaddedPanel(context);
            context.pages.add(panel);
        } else {
            panel = (PaddedPanel) panels.peek();
        }

        int paddingValue = context.margin;
        float padding = paddingValue;
        // The margin is added to the caller's Bounds itself, so the search reserves space for the
        // gap around each rectangle.
        dimensions.width += padding;
        dimensions.height += padding;
        ListNode2 node = splitNode(panel.content, dimensions);
        if (node == null) {
            panel = new PaddedPanel(context);
            context.pages.add(panel);
            node = splitNode(panel.content, dimensions);
        }

        node.visited = true;
        Bounds tracker = node.tracker;
        // The reported position is the leaf's corner and the size has the margin taken off again,
        // giving back the requested size.
        dimensions.set(tracker.x, tracker.y, tracker.width - padding, tracker.height - padding);
        return panel;
    }
}
