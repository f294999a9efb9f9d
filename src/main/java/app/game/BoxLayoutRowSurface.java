/*
 * A DrawableSurface that creates no sprite of its own. It wraps a BoxLayout handed in through
 * setTag and gives that layout the "box-layout-row" style. decorate returns that layout whatever
 * target it is given, and drawFrame positions and sizes the supplied widget, then validates it.
 */
package app.game;

public final class BoxLayoutRowSurface implements DrawableSurface {
    public BoxLayout layout;

    @Override
    public final String getName() {
        return "box-layout-row";
    }

    @Override
    public final void attach(Renderable2 params) {
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final int getIndex() {
        return 20;
    }

    @Override
    public final Widget createSprite(int x, int y, int w, int h, boolean reverse) {
        return null;
    }

    @Override
    public final void setTag(Object tag) {
        // Tags that are not a BoxLayout are ignored and the previous layout is kept, so decorate
        // returns null until a BoxLayout arrives.
        if (tag instanceof BoxLayout) {
            this.layout = (BoxLayout) tag;
            this.layout.setStyle("box-layout-row");
        }
    }

    @Override
    public final Widget decorate(Widget target) {
        return this.layout;
    }

    @Override
    public final void drawFrame(Widget target, int x, int y, int w, int h) {
        target.setPosition(x, y);
        target.setSize(w, h);
        // The preferred size is set to the assigned bounds before validate lays the widget out.
        target.setPreferredSize(w, h);
        target.validate();
    }

}
