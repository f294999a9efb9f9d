/*
 * Draws one of several child paints, chosen per tile by the index the selector reports for that
 * tile. Width and height come from the first child, tinting is applied to every child, and the
 * stage is the layout given at construction.
 */
package app.game;

public final class ChildDispatcher implements Paint, StageProvider {

    private static final boolean assertionsOff = !ChildDispatcher.class.desiredAssertionStatus();
    public final Paint[] children;
    public final NodeTable selector;
    public final Layout context;

    public ChildDispatcher(NodeTable selector, Layout context, Paint... children) {
        // With assertions enabled, there must be one child per selector entry, plus at most one
        // extra. For example, a selector of size 3 accepts 3 or 4 children.
        if (!assertionsOff && children.length < selector.size()) throw new AssertionError();
        if (!assertionsOff && children.length > selector.size() + 1) throw new AssertionError();
        this.children = children;
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final int getHeight() {
        return children[0].getHeight();
    }

    @Override
    public final int getWidth() {
        return children[0].getWidth();
    }

    @Override
    public final void draw(TileRule g, int x, int y) {
        this.draw(g, x, y, getWidth(), getHeight());
    }

    @Override
    public final void draw(TileRule q, int x, int y, int width, int height) {
        int index;
        Paint[] children;
        // An index at or past the end of the children array draws nothing. For example, index 3
        // with three children returns early.
        if ((index = this.selector.indexOf(q)) >= (children = this.children).length) {
            return;
        }
        children[index].draw(q, x, y, width, height);
    }

    @Override
    public final Layout getStage() {
        return context;
    }

    @Override
    public final Paint withTint(Frame color) {
        int length;
        // Each child is tinted on its own, and the copy keeps the same selector and context, so it
        // picks children the same way.
        Paint[] copies = new Paint[length = this.children.length];
        for (int i = 0; i < length; i++) {
            copies[i] = this.children[i].withTint(color);
        }
        return new ChildDispatcher(selector, context, copies);
    }

    @Override
    public final TextureRegion getRegion() {
        return null;
    }
}
