package app.game;

/**
 * Holds a set of {@link Direction} entries and the reach limits derived from them.
 */
public class Cell {

    public final byte type;
    public byte rank = 0;
    public Direction[] items;
    public byte mask = 0;

    public boolean revealed = false;
    public boolean locked = false;
    public boolean forced = false;
    public boolean primary = false;
    public boolean limitX = false;
    /**
     * limitY starts true, so the Y range applies even without weighted items. limitX is set only
     * through setItems.
     */
    public boolean limitY = true;
    /** Whether the pattern walks (read by ActorRenderer); no pattern in the tree sets it. */
    public boolean moving = false;

    public Cell(final byte type) {
        this.type = type;
        this.items = new Direction[0];
    }

    public Cell(final byte type, final byte rank, final Direction... items) {
        this.type = type;
        this.rank = rank;
        this.setItems(items);
    }

    /**
     * Flags and mask only accumulate and are never cleared. Facings 0 and 1 limit Y, and any other
     * moving facing limits X.
     */
    public final void setItems(final Direction... items) {
        this.items = items;
        for (int i = 0; i < items.length; ++i) {
            final Direction entry = items[i];
            if (entry != null) {
                if (entry.distance > 0) {
                    if (entry.facing == 1 || entry.facing == 0) {
                        limitY = true;
                    } else {
                        limitX = true;
                    }
                }
                // A facing of -1 (none) shifts by 31, which the byte cast drops.
                this.mask |= (byte) (1 << entry.facing);
            }
        }
    }

    public final byte getType() {
        return this.type;
    }

    public final void setRank(final byte rank) {
        this.rank = rank;
    }

    public final byte getRank() {
        return this.rank;
    }

    public int randomDelay() {
        return RandomUtil.nextIntInRange(1000, 1500);
    }

    public Direction pickItem(final int n, final int n2, final int n3) {
        return null;
    }

    /**
     * The same position is always reachable. An axis without a limit must match exactly, and
     * forced raises a limited range to at least 1. For example, with forced set, dx = 1 and rangeX
     * = 0, the target is reachable.
     */
    public boolean canReach(final short x1, final short y1, final short x2, final short y2, int rangeX, int rangeY) {
        if (x1 == x2 && y1 == y2) {
            return true;
        }
        if (!limitX) {
            rangeX = 0;
        } else if (forced && rangeX < 1) {
            rangeX = 1;
        }
        if (!limitY) {
            rangeY = 0;
        } else if (forced && rangeY < 1) {
            rangeY = 1;
        }
        if (Math.abs(x1 - x2) > rangeX) {
            return false;
        }
        if (Math.abs(y1 - y2) > rangeY) {
            return false;
        }
        return true;
    }

    public final void markRevealed() {
        this.revealed = true;
    }

    public final void setForced(final boolean b) {
        this.forced = b;
    }

    public boolean isSpecial() {
        return this instanceof CostedAction;
    }

    public Cell withType(final byte b) {
        return this;
    }
}
