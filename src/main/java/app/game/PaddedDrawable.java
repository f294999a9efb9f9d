/*
 * Wraps another Paint with optional margins, fixed size overrides, clipping to the inner size and
 * a filter that can skip drawing. The size getters return the fixed value when it is non-negative,
 * and otherwise the inner size plus margins. draw shrinks the area by the margins, may cap it to
 * the inner size and place it within the area, then passes it to the inner paint. withTint wraps a
 * tinted inner paint and keeps every other setting.
 */
package app.game;

public final class PaddedDrawable implements Paint, StageProvider {
  public final Paint inner;
  public final Layout bounds;
  public final Layout margin;
  public final int fixedWidth;
  public final int fixedHeight;
  public final boolean clipToBounds;
  public final NegatableFilter clipArea;

  public PaddedDrawable(Paint inner, Layout bounds, Layout margin, int fixedWidth, int fixedHeight,
      boolean clipToBounds, NegatableFilter clipArea) {
    this.inner = inner;
    this.bounds = bounds;
    this.margin = margin;
    this.fixedWidth = fixedWidth;
    this.fixedHeight = fixedHeight;
    this.clipToBounds = clipToBounds;
    this.clipArea = clipArea;
  }

  @Override
  public final int getWidth() {
    int width;
    // A negative fixedWidth derives the width instead: an inner 40 wide with margins 3 and 5 gives
    // 48.
    if ((width = this.fixedWidth) >= 0) {
      return width;
    } else {
      return this.margin != null ? this.inner.getWidth()
          + this.margin.left + this.margin.right : this.inner.getWidth();
    }
  }

  @Override
  public final int getHeight() {
    int height;
    if ((height = this.fixedHeight) >= 0) {
      return height;
    } else {
      return this.margin != null ? this.inner.getHeight()
          + this.margin.top + this.margin.bottom : this.inner.getHeight();
    }
  }

  @Override
  public final void draw(TileRule target, int x, int y, int width, int height) {
    NegatableFilter clip;
    // A null clipArea always draws; otherwise the filter decides for this target, and a miss draws
    // nothing.
    if ((clip = this.clipArea) == null || clip.matches(target)) {
      Layout margin;
      if ((margin = this.margin) != null) {
        x += margin.left;
        y += margin.top;
        // Clamped at 0, so margins wider than the area give 0: width 6 with margins 4 and 4 gives
        // 0, not -2.
        width = Math.max(0, width - margin.left - margin.right);
        height = Math.max(0, height - (margin = this.margin).top - margin.bottom);
      }

      if (this.clipToBounds) {
        int fullHeight = height;
        int fullWidth = width;
        width = Math.min(width, this.inner.getWidth());
        height = Math.min(height, this.inner.getHeight());
        // The capped size and the full size go to IndexMath.computeIndex with 2, which picks the
        // position of the smaller box inside the full one.
        x = IndexMath.computeIndex(fullWidth, width, 2, x);
        y = IndexMath.computeIndex(fullHeight, height, 2, y);
      }

      this.inner.draw(target, x, y, width, height);
    }
  }

  @Override
  public final void draw(TileRule target, int x, int y) {
    // Uses the inner size, not getWidth, so fixed sizes are ignored here and any margins shrink
    // this area.
    this.draw(target, x, y, this.inner.getWidth(), this.inner.getHeight());
  }

  @Override
  public final Layout getStage() {
    return this.bounds;
  }

  @Override
  public final Paint withTint(Frame frame) {
    return new PaddedDrawable(this.inner.withTint(frame),
        this.bounds, this.margin, this.fixedWidth, this.fixedHeight, this.clipToBounds, this.clipArea);
  }

  @Override
  public final TextureRegion getRegion() {
    return null;
  }
}
