package app.game;

/**
 * Draws column 0 of a tree table row (TWL's TreeLeafCellRenderer): the renderer of the row's data
 * (host) moved right by the row's depth (indent) times indentUnit and by the tree button's width.
 * TreeNodeWidget adds the expand button for rows that have children.
 */
public class TreeCell implements DrawableSurface {
    /** Finds the renderer of a cell's data. */
    public final Layer factory;
    /** The renderer of the row's data; null draws nothing. */
    public Handler2 host;
    /** The row's depth below the root's children. */
    public int indent;
    public int indentUnit = 10;
    public int buttonWidth;
    public int buttonHeight;

    public TreeCell(Layer factory) {
        this.factory = factory;
    }

    @Override
    public void attach(Renderable2 theme) {
        AttributeReader params = (AttributeReader) theme;
        this.indentUnit = params.getInt(this.indentUnit, "treeIndent");
        // TWL reads one treeButtonSize; the two names are a choice, the theme has no tree table yet.
        this.buttonWidth = params.getInt(this.buttonWidth, "treeButtonWidth");
        this.buttonHeight = params.getInt(this.buttonHeight, "treeButtonHeight");
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    /** The table hands the data to host, never to this. */
    @Override
    public void setTag(Object tag) {
        throw new UnsupportedOperationException("Don't call this method");
    }

    @Override
    public int getCount() {
        return this.host != null ? this.host.getCount() : 1;
    }

    @Override
    public int getIndex() {
        return this.host != null ? Math.max(this.buttonHeight, this.host.getIndex()) : this.buttonHeight;
    }

    @Override
    public Widget createSprite(int x, int y, int width, int height, boolean flag) {
        if (this.host == null) {
            return null;
        }
        int offset = this.indent * this.indentUnit + this.buttonWidth;
        return this.host.createSprite(x + offset, y, Math.max(0, width - offset), height, flag);
    }

    @Override
    public Widget decorate(Widget widget) {
        return this.host instanceof DrawableSurface ? ((DrawableSurface) this.host).decorate(widget) : null;
    }

    @Override
    public void drawFrame(Widget widget, int x, int y, int width, int height) {
        if (this.host instanceof DrawableSurface) {
            int offset = this.indent * this.indentUnit;
            ((DrawableSurface) this.host).drawFrame(widget, x + offset, y, Math.max(0, width - offset), height);
        }
    }
}
