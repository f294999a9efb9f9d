/*
 * Lays out a single row button bound through setTag. drawFrame places and sizes the widget it is
 * given and then runs layout, while decorate ignores its argument and returns the bound button. It
 * creates no sprites, and attach does nothing.
 */
package app.game;

/**
 * 用于在行中显示按钮的绘制器
 */
public final class RowButtonFactory2 implements DrawableSurface {
    public Button root;

    @Override
    public final int getIndex() {
        return 20;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final String getName() {
        return "rowButton";
    }

    @Override
    public final void attach(Renderable2 canvas) {
    }

    @Override
    public final Widget createSprite(int line, int frame, int imageIndex, int screen, boolean flipX) {
        return null;
    }

    @Override
    public final void drawFrame(Widget tree, int x, int y, int width, int height) {
        tree.setLocation(x, y);
        tree.setSize(width, height);
        tree.setPreferredSize(width, height);
        tree.layout();
    }

    /**
     * 返回当前绑定的行按钮。
     * 
     * @param tree 不使用
     * @return 当前绑定的按钮
     */
    @Override
    public final Widget decorate(Widget tree) {
        return this.root;
    }

    @Override
    public final void setTag(Object tag) {
        // A tag that is not a Button is ignored and the previous button stays bound; a newly bound
        // button is renamed "rowButton".
        if(tag instanceof Button) {
            this.root = (Button)tag;
            this.root.setName("rowButton");
        }
    }
}
