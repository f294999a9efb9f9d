package app.game;

import java.util.HashMap;

/**
 * Base of the table widgets (TWL's TableBase): rowCount x columnCount cells under a row of column
 * headers. Column widths live in a prefix-sum tree (ColumnSizer), row heights in another one when
 * rows size to their cells (rowHeights; null while every row is rowHeight high). A scroll pane
 * scrolls it through scrollOffsetX/Y. Each cell is drawn by the renderer registered for its data's
 * class.
 */
public abstract class Layer extends Widget implements Marker10, Tagged {
    public static final InternedName SORT_ASCENDING = InternedName.intern("sortAscending");
    public static final InternedName SORT_DESCENDING = InternedName.intern("sortDescending");
    public int rowCount;
    public int columnCount;
    /** The model the table shows; a NamedSource names the column headers. */
    public Object dataSource;

    /** Scroll position, set by the scroll pane. */
    public int scrollOffsetX;
    public int scrollOffsetY;
    /** Height of the column header row. */
    public int headerHeight;
    /** Pixels either side of a column divider that grab it; no column is narrower than 2*gap+1. */
    public int gap;
    public int rowHeight = 32;
    /** Fixed-width mode: the columns share the inner width instead of taking their own widths. */
    public boolean fixedWidth;

    public LayerChild[] columnHeaders = new LayerChild[0];
    public final ColumnSizer columnStarts = new ColumnSizer(this);
    public FenwickTree rowHeights;
    /** Holds the widgets that cells place over the table. */
    public final Widget cellContainer = new Widget();

    public final HashMap<Class<?>, Handler2> renderers = new HashMap<>();
    public final TextCell textRenderer = new TextCell();
    /** The theme the cell renderers draw with, once the table has one. */
    public Renderable2 cellTheme;

    public Layer() {
        this.focusable = true;
        this.clipping = true;
        this.addChild(this.cellContainer);
    }

    /** The data of a cell (TWL's getCellData). */
    public abstract Object getObject(int row, int column, TreeNode node);

    /** The tree node shown in a row, or null for a flat table (TWL's getNodeFromRow). */
    public abstract TreeNode getCellInfo(int row);

    /** The tooltip of a cell (TWL's getTooltipContent). */
    public abstract Object getCell(int row, int column);

    /** The renderer of a cell, given its data; null for an empty cell (TWL's getCellRenderer). */
    public Handler2 getCell(int row, int column, TreeNode node) {
        Object data = this.getObject(row, column, node);
        if (data == null) {
            return null;
        }
        Handler2 renderer = this.create(column, data);
        renderer.setTag(data);
        return renderer;
    }

    /** The renderer registered for the data's class, else the text renderer; none for no data (TWL's getCellRenderer(data, column)). */
    public final Handler2 create(int column, Object data) {
        if (data == null) {
            return null;
        }
        Handler2 renderer = this.renderers.get(data.getClass());
        return renderer != null ? renderer : this.textRenderer;
    }

    public final Handler2 cellAt(int row, int column, TreeNode node) {
        return this.getCell(row, column, node);
    }

    /** Draws the cells whose data is of the given class with the renderer. */
    public final void setRenderer(Class<?> dataClass, Handler2 renderer) {
        this.renderers.put(dataClass, renderer);
        this.refreshStyle();
    }

    /** Takes the sizes from the theme; the cell renderers draw with the table's theme. */
    @Override
    public void attach(Renderable2 theme) {
        super.attach(theme);
        this.cellTheme = theme;
        AttributeReader params = (AttributeReader) theme;
        this.rowHeight = params.getInt(this.rowHeight, "rowHeight");
        this.headerHeight = params.getInt(this.headerHeight, "columnHeaderHeight");
        this.gap = params.getInt(this.gap, "columnDividerDragableDistance");
        this.textRenderer.attach(theme);
        for (Handler2 renderer : this.renderers.values()) {
            renderer.attach(theme);
        }
    }

    /** Called when a column header is clicked. */
    public void onColumnClick(int column) {
    }

    /** The selected row, -1 for none. */
    public int selectedRow = -1;

    public final void selectRow(int row) {
        this.selectedRow = row;
        this.invalidateLayout();
    }

    public final void setSelectedRow(int row) {
        this.selectRow(row);
    }

    public final void setSelectedIndex(int row) {
        this.selectRow(row);
    }

    public final void selectColumn(int row) {
        this.selectRow(row);
    }

    public final void loadLayout(String theme) {
        this.setTheme(theme);
    }

    public final void applyTheme() {
        this.refreshStyle();
    }

    public final void initColumns() {
        this.refreshStyle();
    }

    public final void initHeader() {
        this.refreshStyle();
    }

    public final void buildHeader() {
        this.refreshStyle();
    }

    public final void setupColumns() {
        this.refreshStyle();
    }

    public final void initRows() {
        this.invalidateLayout();
    }

    public final void buildColumns() {
        this.invalidateLayout();
    }

    public final void setupRows() {
        this.invalidateLayout();
    }

    public final void setCellRenderer(Class<?> dataClass, Handler2 renderer) {
        this.setRenderer(dataClass, renderer);
    }

    public final void registerRenderer(Class<?> dataClass, Handler2 renderer) {
        this.setRenderer(dataClass, renderer);
    }

    /** Themes a renderer the table uses for no data class (TWL's applyCellRendererTheme). */
    public final void registerRenderer(Handler2 renderer) {
        if (this.cellTheme != null) {
            renderer.attach(this.cellTheme);
        }
    }

    /** Actions by name (TWL's action map), made on first use. */
    public EventDispatcher2 dispatcher;

    public final EventDispatcher2 getDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new EventDispatcher2();
        }
        return this.dispatcher;
    }

    /** Marks the header of the sorted column with its order (TWL's setColumnSortOrderAnimationState). */
    public final void showSortIndicator(int sortColumn, SortDirection order) {
        for (int i = 0; i < this.columnHeaders.length; i++) {
            TimedFlagMap headerState = this.columnHeaders[i].state;
            headerState.setFlag(SORT_ASCENDING, i == sortColumn && order == SortDirection.ASCENDING);
            headerState.setFlag(SORT_DESCENDING, i == sortColumn && order == SortDirection.DESCENDING);
        }
    }

    public final void setSortIndicator(int sortColumn, SortDirection order) {
        this.showSortIndicator(sortColumn, order);
    }

    public final void sortBy(int sortColumn, SortDirection order) {
        this.showSortIndicator(sortColumn, order);
    }

    public final boolean isExplicit() {
        return this.fixedWidth;
    }

    /** The width the columns share in fixed-width mode. */
    public final int totalSize() {
        return this.getInnerWidth();
    }

    /** The scroll offsets changed: place the cells again. */
    public final void updateOffset() {
        this.invalidateLayoutLocally();
    }

    /** Screen x of the table's left edge, scroll included. */
    public final int contentX() {
        return this.getInnerX() - this.scrollOffsetX;
    }

    public final int contentY() {
        return this.getInnerY();
    }

    public final int columnStart(int column) {
        return this.columnStarts.prefixSum(column);
    }

    public final int columnEnd(int column) {
        return this.columnStarts.prefixSum(column + 1);
    }

    public final int rowStart(int row) {
        return this.rowHeights != null ? this.rowHeights.prefixSum(row) : row * this.rowHeight;
    }

    public final int rowEnd(int row) {
        return this.rowStart(row + 1);
    }

    /** Told of clicks on rows (TWL's table callbacks): onResult gets the row and the event. */
    public ActionListener listener;

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /** A click on a row goes to the listener; without one, or off the rows, the table handles it. */
    @Override
    public boolean handleEvent(InputEvent event) {
        if (this.listener != null && event.type == 5) {
            int y = event.y - (this.getInnerY() + this.headerHeight) + this.scrollOffsetY;
            int row = y >= 0 ? this.rowAt(y) : -1;
            if (row >= 0 && row < this.rowCount) {
                this.listener.onResult(row, event);
                return true;
            }
        }
        return super.handleEvent(event);
    }

    /** The row at a y offset from the top of the first row. */
    public final int rowAt(int y) {
        return this.rowHeights != null ? this.rowHeights.findIndex(y) : y / Math.max(1, this.rowHeight);
    }

    /** The model changed as a whole: new column headers, sizes and layout (TWL's modelAllChanged). */
    public final void refreshCells() {
        if (this.columnHeaders.length != this.columnCount) {
            for (LayerChild h : this.columnHeaders) {
                this.removeChild(h);
            }
            this.columnHeaders = new LayerChild[this.columnCount];
            for (int i = 0; i < this.columnCount; i++) {
                LayerChild h = new LayerChild();
                int column = i;
                h.addListener(() -> this.onColumnClick(column));
                this.columnHeaders[i] = h;
                this.addChild(h);
            }
        }
        if (this.dataSource instanceof NamedSource) {
            for (int i = 0; i < this.columnCount; i++) {
                this.columnHeaders[i].setText(((NamedSource) this.dataSource).nameAt(i));
            }
        }
        this.sizeColumns();
        if (this.rowHeights != null) {
            this.sizeRows(this.rowHeights);
        }
        this.invalidateLayout();
    }

    /** Rows were inserted at start (TWL's modelRowsInserted). */
    public final void refreshRange(int start, int count) {
        this.refreshRows();
    }

    /** Rows were removed at start (TWL's modelRowsDeleted). */
    public final void updateRange(int start, int count) {
        this.refreshRows();
    }

    /** Rows were inserted at start: the table counts them and sizes its rows again (TWL's insertRows). */
    public final void insertRows(int start, int count) {
        this.rowCount += count;
        this.refreshRange(start, count);
    }

    /** Rows were removed at start (TWL's removeRows). */
    public final void removeRows(int start, int count) {
        this.rowCount -= count;
        this.updateRange(start, count);
    }

    /** A cell changed; cells are drawn from the model each frame, so only the layout is redone (TWL's invalidateCell). */
    public final void refreshCell(int row, int column) {
        this.invalidateLayoutLocally();
    }

    public final void repaintCell(int row, int column) {
        this.refreshCell(row, column);
    }

    public final void clearLayout() {
        this.invalidateLayoutLocally();
    }

    /** Row heights changed: the table and its parents lay out again. */
    public final void fireLayoutChanged() {
        this.invalidateLayout();
    }

    public final int rowTop(int row) {
        return this.rowStart(row);
    }

    public final int rowBottom(int row) {
        return this.rowEnd(row);
    }

    private void refreshRows() {
        if (this.rowHeights != null) {
            this.sizeRows(this.rowHeights);
        }
        this.invalidateLayout();
    }

    public final void updateColumns() {
        this.sizeColumns();
    }

    private void sizeColumns() {
        FenwickTree t = this.columnStarts;
        if (t.counts.length < this.columnCount) {
            t.counts = new int[this.columnCount];
        }
        t.size = this.columnCount;
        t.fill(0, this.columnCount);
        t.buildSums(0, this.columnCount);
    }

    private void sizeRows(FenwickTree t) {
        if (t.counts.length < this.rowCount) {
            t.counts = new int[this.rowCount];
        }
        t.size = this.rowCount;
        t.fill(0, this.rowCount);
        t.buildSums(0, this.rowCount);
    }

    @Override
    public void layout() {
        this.sizeColumns();
        int x = this.contentX();
        for (int i = 0; i < this.columnHeaders.length; i++) {
            LayerChild h = this.columnHeaders[i];
            h.setVisible(this.headerHeight > 0);
            h.setPosition(x + this.columnStart(i), this.getInnerY());
            h.setSize(this.columnEnd(i) - this.columnStart(i), this.headerHeight);
        }
        this.cellContainer.setPosition(this.getInnerX(), this.getInnerY() + this.headerHeight);
        this.cellContainer.setSize(this.getInnerWidth(), Math.max(0, this.getInnerHeight() - this.headerHeight));
    }

    /** Draws the visible cells, each through its renderer's widget. */
    @Override
    public void render(InputEvent2 gui) {
        int top = this.getInnerY() + this.headerHeight;
        int height = this.getInnerHeight() - this.headerHeight;
        java.util.ArrayList<Widget> placed = new java.util.ArrayList<>();
        if (this.rowCount == 0 || this.columnCount == 0 || height <= 0) {
            this.keepCellWidgets(placed);
            return;
        }
        gui.pushClip(this.getInnerX(), top, this.getInnerWidth(), height);
        try {
            int y0 = top - this.scrollOffsetY;
            int last = Math.min(this.rowCount - 1, this.rowAt(this.scrollOffsetY + height));
            for (int row = this.rowAt(this.scrollOffsetY); row <= last; row++) {
                TreeNode node = this.getCellInfo(row);
                int y = y0 + this.rowStart(row);
                int h = this.rowEnd(row) - this.rowStart(row);
                for (int column = 0; column < this.columnCount; column++) {
                    Object data = this.getObject(row, column, node);
                    if (data instanceof Widget) {
                        // A widget in a cell (a row's button) is a child of the cell container, laid over its cell.
                        Widget w = (Widget) data;
                        if (w.parent != this.cellContainer) {
                            this.cellContainer.addChild(w);
                        }
                        w.setPosition(this.contentX() + this.columnStart(column), y);
                        w.setSize(this.columnEnd(column) - this.columnStart(column), h);
                        placed.add(w);
                        continue;
                    }
                    Handler2 cell = this.getCell(row, column, node);
                    if (cell == null) {
                        continue;
                    }
                    int span = Math.max(1, Math.min(cell.getCount(), this.columnCount - column));
                    int x = this.contentX() + this.columnStart(column);
                    Widget w = cell.createSprite(x, y, this.columnEnd(column + span - 1) - this.columnStart(column), h, false);
                    if (w != null) {
                        w.draw(gui);
                    }
                    column += span - 1;
                }
            }
        } finally {
            gui.popClip();
        }
        this.keepCellWidgets(placed);
    }

    /** Takes the cell widgets off that no visible cell holds any more. */
    final void keepCellWidgets(java.util.List<Widget> placed) {
        for (int i = this.cellContainer.getChildCount() - 1; i >= 0; i--) {
            if (!placed.contains(this.cellContainer.getChild(i))) {
                this.cellContainer.removeChildAt(i);
            }
        }
    }

    /** Draws a cell's data as text (TWL's StringCellRenderer). */
    public static class TextCell extends TextWidget implements Handler2 {
        public TextCell() {
            this.setTheme("stringcellrenderer");
        }

        @Override
        public String getName() {
            return this.getTheme();
        }

        @Override
        public void setTag(Object data) {
            this.setText(String.valueOf(data));
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getIndex() {
            return this.getPreferredHeight();
        }

        @Override
        public Widget createSprite(int x, int y, int width, int height, boolean selected) {
            this.setPosition(x, y);
            this.setSize(width, height);
            return this;
        }
    }
}
