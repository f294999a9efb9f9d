package app.game;

import java.util.ArrayList;

/**
 * A widget that lays its children out as a table. poll (and add) puts a widget in a new cell of the
 * current row (a StyleSet2: sizes, space, padding, fill, align, expand); a cell's build ends the row.
 * Each column is as wide and each row as tall as its largest cell; columns and rows that expand share
 * what is left of the inner area.
 */
public class StylePoller extends Widget {
    /** Align bits of a cell's flags. */
    public static final int CENTER = 1, TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

    public final DefaultBase builder = new DefaultBase();
    public final ArrayList<StyleSet2> cells = new ArrayList<>();
    public int rows;
    public boolean debug;

    /** Adds widget in a new cell of the current row and returns the cell. */
    public StyleSet2 poll(Widget widget) {
        // A row ended since the last cell (build flushed it): this cell starts the next row.
        if (this.builder.pending.isEmpty() && !this.cells.isEmpty()) {
            this.rows++;
        }
        StyleSet2 cell = this.builder.factory.create(this.builder);
        cell.reset();
        cell.merge(this.builder.built);
        cell.tag = widget;
        cell.count = this.rows;
        cell.index = this.builder.pending.size();
        this.builder.pending.add(cell);
        this.cells.add(cell);
        if (widget != null) {
            this.addChild(widget);
        }
        this.invalidateLayout();
        return cell;
    }

    @Override
    public void add(Widget child) {
        this.poll(child);
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        this.cells.clear();
        this.builder.pending.clear();
        this.builder.sets.clear();
        this.builder.built = null;
        this.rows = 0;
    }

    public static float value(ServiceHub value, StyleSet2 cell) {
        return value == null ? 0.0F : value.measure(cell);
    }

    public static float cellWidth(StyleSet2 cell) {
        return Math.max(value(cell.left, cell), value(cell.right, cell));
    }

    public static float cellHeight(StyleSet2 cell) {
        return Math.max(value(cell.top, cell), value(cell.bottom, cell));
    }

    /** A cell's room across: its width, padding left and right, and its space left unless first in the row. */
    public static float outerWidth(StyleSet2 cell) {
        return cellWidth(cell) + value(cell.radius, cell) + value(cell.rim, cell) + (cell.index > 0 ? value(cell.stroke, cell) : 0.0F);
    }

    public static float outerHeight(StyleSet2 cell) {
        return cellHeight(cell) + value(cell.corner, cell) + value(cell.inner, cell) + (cell.count > 0 ? value(cell.fill, cell) : 0.0F);
    }

    public final int columnCount() {
        int columns = 0;
        for (StyleSet2 cell : this.cells) {
            columns = Math.max(columns, cell.index + 1);
        }
        return columns;
    }

    public final float[] columnWidths() {
        float[] widths = new float[this.columnCount()];
        for (StyleSet2 cell : this.cells) {
            widths[cell.index] = Math.max(widths[cell.index], outerWidth(cell));
        }
        return widths;
    }

    public final float[] rowHeights() {
        float[] heights = new float[this.cells.isEmpty() ? 0 : this.rows + 1];
        for (StyleSet2 cell : this.cells) {
            heights[cell.count] = Math.max(heights[cell.count], outerHeight(cell));
        }
        return heights;
    }

    public static float sum(float[] values) {
        float total = 0.0F;
        for (float value : values) {
            total += value;
        }
        return total;
    }

    @Override
    public int layoutWidth() {
        return (int) Math.ceil(sum(this.columnWidths()));
    }

    @Override
    public int layoutHeight() {
        return (int) Math.ceil(sum(this.rowHeights()));
    }

    @Override
    public void layoutChildren() {
        float[] widths = this.columnWidths();
        float[] heights = this.rowHeights();
        // What the inner area has beyond the cells goes in equal shares to the expanding columns and rows.
        boolean[] expandColumns = new boolean[widths.length];
        boolean[] expandRows = new boolean[heights.length];
        for (StyleSet2 cell : this.cells) {
            if (cell.mode != null && cell.mode > 0) {
                expandColumns[cell.index] = true;
            }
            if (cell.priority != null && cell.priority > 0) {
                expandRows[cell.count] = true;
            }
        }
        share(widths, expandColumns, this.getInnerWidth() - sum(widths));
        share(heights, expandRows, this.getInnerHeight() - sum(heights));
        for (StyleSet2 cell : this.cells) {
            if (!(cell.tag instanceof Widget)) {
                continue;
            }
            float x = this.getInnerX();
            for (int i = 0; i < cell.index; i++) {
                x += widths[i];
            }
            float y = this.getInnerY();
            for (int i = 0; i < cell.count; i++) {
                y += heights[i];
            }
            float left = value(cell.radius, cell) + (cell.index > 0 ? value(cell.stroke, cell) : 0.0F);
            float top = value(cell.corner, cell) + (cell.count > 0 ? value(cell.fill, cell) : 0.0F);
            float areaWidth = widths[cell.index] - left - value(cell.rim, cell);
            float areaHeight = heights[cell.count] - top - value(cell.inner, cell);
            float fillX = cell.weight == null ? 0.0F : cell.weight;
            float fillY = cell.spacing == null ? 0.0F : cell.spacing;
            float width = fillX > 0.0F ? areaWidth * fillX : Math.min(cellWidth(cell), areaWidth);
            float height = fillY > 0.0F ? areaHeight * fillY : Math.min(cellHeight(cell), areaHeight);
            int align = cell.flags == null ? CENTER : cell.flags;
            if ((align & LEFT) != 0) {
                x += left;
            } else if ((align & RIGHT) != 0) {
                x += left + areaWidth - width;
            } else {
                x += left + (areaWidth - width) / 2.0F;
            }
            if ((align & TOP) != 0) {
                y += top;
            } else if ((align & BOTTOM) != 0) {
                y += top + areaHeight - height;
            } else {
                y += top + (areaHeight - height) / 2.0F;
            }
            Widget widget = (Widget) cell.tag;
            widget.setPosition(Math.round(x), Math.round(y));
            widget.setSize(Math.max(0, Math.round(width)), Math.max(0, Math.round(height)));
        }
    }

    public static void share(float[] sizes, boolean[] expand, float extra) {
        int count = 0;
        for (boolean e : expand) {
            if (e) {
                count++;
            }
        }
        if (count == 0 || extra <= 0.0F) {
            return;
        }
        for (int i = 0; i < sizes.length; i++) {
            if (expand[i]) {
                sizes[i] += extra / count;
            }
        }
    }
}
