/*
 * Immutable pair of grid coordinates with value equality, a shared ZERO instance and a readable
 * string form.
 */
package app.game;

public final class GridDimension {
    public static final GridDimension ZERO;
    public final int gridX;
    public final int gridY;

    static {
        ZERO = new GridDimension(0, 0);
    }

    public GridDimension(final int gridX, final int gridY) {
        super();
        this.gridX = gridX;
        this.gridY = gridY;
    }

    @Override
    public final boolean equals(final Object other) {
        // Needs an exact class match and both coordinates equal; null gives false.
        if (other != null && GridDimension.class == other.getClass() && this.gridX == ((GridDimension) other).gridX && this.gridY == ((GridDimension) other).gridY) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Equal pairs hash equally; for (1, 2) this is (1 + 213) * 71 + 2 = 15196.
        return (this.gridX + 71 * 3) * 71 + this.gridY;
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextBuilders.newBuilder("Dimension[x=");
        builder.append(this.gridX).append(", y=");
        return TextUtil.appendPair(builder, this.gridY, "]");
    }
}
