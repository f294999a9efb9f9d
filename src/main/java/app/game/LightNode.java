package app.game;

/**
 * A table: a group drawn over a background (transformListener) that lays its children out in one
 * row of cells, each child at its preferred size and centred, inside the padding the background
 * gives (its left, right, top and bottom widths). Its minimum and preferred sizes are those of the
 * row plus the padding, at least the background's own minimum size. It draws without a transform
 * of its own.
 */
public class LightNode extends LayoutGroup {
    /** The background's padding, read as the table's default padding. */
    public static final Singletons padLeft = new OffsetFunction(), padRight = new FloatValueReader2(),
            padTop = new FloatValueReader3(), padBottom = new LightLevelReader();

    public TransformListener transformListener;

    public LightNode() {
        this.transformEnabled = false;
    }

    /** The skin gives the styles of subclasses; the table itself makes no cells from it. */
    public LightNode(AtlasRegions regions) {
        this();
    }

    /** Sets the background; a change of its padding lays the table and its parents out again. */
    public final void applyDrawable(TransformListener background) {
        if (this.transformListener == background) {
            return;
        }
        float padX = padLeft.sample(this) + padRight.sample(this);
        float padY = padTop.sample(this) + padBottom.sample(this);
        this.transformListener = background;
        if (padX != padLeft.sample(this) + padRight.sample(this) || padY != padTop.sample(this) + padBottom.sample(this)) {
            this.reset();
        }
    }

    public float getMinWidth() {
        return this.rowWidth(Singletons.sizeResolver);
    }

    public float getMinHeight() {
        return this.rowHeight(Singletons.measureProvider);
    }

    public float getPrefWidth() {
        return this.rowWidth(Singletons.floatPropertyResolver);
    }

    public float getPrefHeight() {
        return this.rowHeight(Singletons.floatValueReader);
    }

    @Override
    public float getScaleX() {
        return this.getMinWidth();
    }

    @Override
    public float getScaleY() {
        return this.getMinHeight();
    }

    @Override
    public float getAlpha() {
        return this.getPrefWidth();
    }

    @Override
    public float getRotation() {
        return this.getPrefHeight();
    }

    /** The children's sizes side by side plus the padding, at least the background's minimum. */
    private float rowWidth(Singletons size) {
        float width = padLeft.sample(this) + padRight.sample(this);
        for (int i = 0; i < this.children2.size; i++) {
            width += size.sample((Node3) this.children2.get(i));
        }
        return this.transformListener == null ? width : Math.max(width, ((BaseStats) this.transformListener).range);
    }

    /** The tallest child plus the padding, at least the background's minimum. */
    private float rowHeight(Singletons size) {
        float height = 0.0F;
        for (int i = 0; i < this.children2.size; i++) {
            height = Math.max(height, size.sample((Node3) this.children2.get(i)));
        }
        height += padTop.sample(this) + padBottom.sample(this);
        return this.transformListener == null ? height : Math.max(height, ((BaseStats) this.transformListener).cooldown);
    }

    /**
     * Each child gets its preferred size, shrunk toward its minimum when the row is wider or taller
     * than the space inside the padding; the row is centred in that space.
     */
    @Override
    public void doLayout() {
        float left = padLeft.sample(this), bottom = padBottom.sample(this);
        float spaceX = this.width - left - padRight.sample(this);
        float spaceY = this.height - bottom - padTop.sample(this);
        float prefRow = this.getPrefWidth() - left - padRight.sample(this);
        float minRow = this.getMinWidth() - left - padRight.sample(this);
        // 1 keeps preferred widths, 0 gives minimum widths.
        float shrink = prefRow <= spaceX || prefRow <= minRow ? 1.0F : Math.max(0.0F, (spaceX - minRow) / (prefRow - minRow));
        float rowWidth = 0.0F;
        for (int i = 0; i < this.children2.size; i++) {
            Node3 child = (Node3) this.children2.get(i);
            float min = Singletons.sizeResolver.sample(child);
            rowWidth += min + (Singletons.floatPropertyResolver.sample(child) - min) * shrink;
        }
        float x = left + (spaceX - rowWidth) / 2.0F;
        for (int i = 0; i < this.children2.size; i++) {
            Node3 child = (Node3) this.children2.get(i);
            float minWidth = Singletons.sizeResolver.sample(child);
            float childWidth = minWidth + (Singletons.floatPropertyResolver.sample(child) - minWidth) * shrink;
            float childHeight = Math.max(Singletons.measureProvider.sample(child),
                    Math.min(Singletons.floatValueReader.sample(child), spaceY));
            child.setBounds((int) x, (int) (bottom + (spaceY - childHeight) / 2.0F), (int) childWidth, (int) childHeight);
            if (child instanceof SizedValue) {
                ((SizedValue) child).release();
            }
            x += childWidth;
        }
    }

    /** Lays out if needed, then draws the background under the children. */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        this.release();
        TransformListener background;
        if ((background = this.transformListener) != null) {
            batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
            background.applyTransform(batch, this.translateX, this.translateY, this.width, this.height);
        }
        super.draw(batch, parentAlpha);
    }
}
