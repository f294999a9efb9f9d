/*
 * Groups child render nodes under a shared offset and walks the tree with it for each pass. The
 * passes cover clipping, positioning, collecting sprites into absolute coordinates, hit-testing by
 * point and propagating a match flag. As the hit test shows, x and paddingLeft act as the node's
 * offset and y and paddingRight as its width and height. Each pass adds the offset before
 * recursing into children, so a child's coordinates are relative to this container.
 */
package app.game;

import java.util.ArrayList;

public final class ContainerNode extends RenderNode {
    /**
     * Child render nodes; every pass visits them in list order.
     */
    public final ArrayList children;
    /**
     * SpriteRenderer2 entries that layoutChildren shifts into absolute coordinates.
     */
    public final ArrayList items;
    public final ArrayList pending;
    /**
     * Pairs of (row limit, child count) read by child(); it is reset to Chars.EMPTY on detach.
     */
    public char[] charBuffer;
    
    public ContainerNode(final StyleHolder styleHolder) {
        super(styleHolder);
        this.children = new ArrayList();
        this.items = new ArrayList();
        this.pending = new ArrayList();
        this.charBuffer = Chars.EMPTY;
    }
    
    @Override
    public final void attach(final CameraSetup layoutContext) {
        // The context's width and height fields hold the running origin here; the offset is undone
        // in the finally block.
        layoutContext.width += this.x;
        layoutContext.height += this.paddingLeft;
        layoutContext.listener.beginClip(layoutContext.width, layoutContext.height, this.y, this.paddingRight);
        try {
            // Children are skipped when the clip is empty, but endClip still runs to pair with
            // beginClip.
            if (!layoutContext.listener.isClipEmpty()) {
                for (int i = 0, size = this.children.size(); i < size; ++i) {
                    ((RenderNode)this.children.get(i)).attach(layoutContext);
                }
            }
        }
        finally {
            layoutContext.listener.endClip();
            // Restoring the origin even after an exception leaves siblings and the parent with an
            // unchanged context.
            layoutContext.width -= this.x;
            layoutContext.height -= this.paddingLeft;
        }
    }
    
    @Override
    public final void setPosition(int x, int y) {
        x += this.x;
        y += this.paddingLeft;
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            ((RenderNode)this.children.get(i)).setPosition(x, y);
        }
    }
    
    @Override
    public final void layoutChildren(int n, final int n2, final ArrayList list) {
        n += this.x;
        final int n3 = n2 + this.paddingLeft;
        for (int i = 0, size = this.items.size(); i < size; ++i) {
            final SpriteRenderer2 spriteRenderer2 = (SpriteRenderer2) this.items.get(i);
            // Items are shifted in place, not copied. For example, with x=10 and paddingLeft=5, a
            // call with (100, 50) moves each item by 110 and 55.
            spriteRenderer2.x += n;
            spriteRenderer2.paddingLeft += n3;
            list.add(spriteRenderer2);
        }
        for (int j = 0, size2 = this.children.size(); j < size2; ++j) {
            ((RenderNode)this.children.get(j)).layoutChildren(n, n3, list);
        }
    }
    
    @Override
    public final void detach() {
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            ((RenderNode)this.children.get(i)).detach();
        }
        this.children.clear();
        this.items.clear();
        this.charBuffer = Chars.EMPTY;
    }
    
    @Override
    public final RenderNode child(int i, int j) {
        // The point is made relative to this container before it is compared with children's
        // positions.
        i -= this.x;
        j -= this.paddingLeft;
        char c = '\0';
        int childIndex = 0;
        // charBuffer holds pairs of (row limit, child count) that group the children into rows
        for (int n = 0; n < this.charBuffer.length && j >= c; n += 2) {
            final char c2 = this.charBuffer[n], c3 = this.charBuffer[n + 1];
            // A row with a zero count is skipped but can still raise the limit c.
            if (c3 > '\0') {
                // A zero limit means the row has no lower bound. With {20,2, 0,3}, j=25 skips
                // children 0–1 and tests children 2–4, while j=5 tests 0–1 and then the loop stops
                // because 5 is below 20.
                if (c2 == '\0' || j < c2) {
                    for (int k = 0; k < c3; ++k) {
                        final RenderNode renderNode = (RenderNode) this.children.get(childIndex + k);
                        if (i >= renderNode.x && i < renderNode.x + renderNode.y && j >= renderNode.paddingLeft && j < renderNode.paddingLeft + renderNode.paddingRight) {
                            return renderNode.child(i, j);
                        }
                    }
                    // If no child contains the point, a bounded row returns the first child at or
                    // right of i. That child must share its owner with the child just before it;
                    // the row's first child qualifies on its own.
                    if (c2 > '\0' && i >= ((RenderNode) this.children.get(childIndex)).x) {
                        RenderNode renderNode2 = null;
                        for (int l = 0; l < c3; ++l) {
                            final RenderNode renderNode3 = (RenderNode) this.children.get(childIndex + l);
                            if (renderNode3.x >= i && (renderNode2 == null || renderNode2.owner == renderNode3.owner)) {
                                return renderNode3;
                            }
                            renderNode2 = renderNode3;
                        }
                    }
                }
                childIndex += c3;
            }
            if (c2 > '\0') {
                c = c2;
            }
        }
        // A miss falls back to the container itself.
        return this;
    }
    
    @Override
    public final boolean matches(final RenderNode renderNode) {
        boolean b = false;
        // The OR is not short-circuited, so every child's matches runs even after a hit.
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            b |= ((RenderNode) this.children.get(i)).matches(renderNode);
        }
        if (b) {
            this.matched = true;
        }
        else {
            // Only when no child matched does the base implementation decide this node's flag.
            super.matches(renderNode);
        }
        for (int j = 0, size2 = this.children.size(); j < size2; ++j) {
            final RenderNode renderNode2 = (RenderNode) this.children.get(j);
            // Dirty children then take on this node's final result.
            if (renderNode2.dirty) {
                renderNode2.matched = this.matched;
            }
        }
        return this.matched;
    }
}
