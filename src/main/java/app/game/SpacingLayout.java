/*
 * Layout spec holding three gap values. Each value is resolved per axis, either as a literal size
 * or as one of the theme panel's named gaps. Each of the three getters resolves one stored gap
 * through gapSize for the requested axis. Pixel writes are ignored.
 */
package app.game;

public final class SpacingLayout extends LayoutSpec {
    public final int firstGap;
    public final int secondGap;
    public final int thirdGap;
    public final boolean visible;
    public final Panel gapTheme;

    public SpacingLayout(Panel theme, int first, int second, int third, boolean visible) {
        // The theme is assigned first because the checks below read it for negative gaps.
        gapTheme = theme;

        // These calls only validate. A gap below -4 throws IllegalArgumentException before any
        // field is set, and the results are discarded.
        gapSize(0, first);
        gapSize(0, second);
        gapSize(0, third);

        firstGap = first;
        secondGap = second;
        thirdGap = third;
        this.visible = visible;
    }

    @Override
    public final int sampleAt(int axis) {
        // The first gap is resolved again on every call, so later changes to the theme's gaps show
        // up here.
        return gapSize(axis, firstGap);
    }

    @Override
    public final int getRow(int axis) {
        return gapSize(axis, secondGap);
    }

    @Override
    public final int mapIndex(int axis) {
        return gapSize(axis, thirdGap);
    }

    @Override
    public final void setPixel(int x, int y, int value) {
    }

    // Non-negative values are sizes as they are; -1 to -4 pick one of the panel's gap settings.
    public final int gapSize(int axis, int gap) {
        if (gap >= 0) {
            return gap;
        } else {
            GridDimension dimension;
            switch (gap) {
                case -4:
                    dimension = gapTheme.extraLargeGap;
                    break;
                case -3:
                    dimension = gapTheme.largeGap;
                    break;
                case -2:
                    dimension = gapTheme.mediumGap;
                    break;
                case -1:
                    dimension = gapTheme.smallGap;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid gap size: " + gap);
            }

            // A missing theme dimension counts as 0. Axis 0 reads gridX and any other axis reads
            // gridY, so gap -2 on axis 1 gives mediumGap.gridY.
            gap = dimension == null ? 0 : (axis == 0 ? dimension.gridX : dimension.gridY);
            return gap;
        }
    }
}
