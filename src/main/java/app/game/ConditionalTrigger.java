package app.game;

/**
 * Tile behavior that lets a unit enter only for a matching blocker type.
 *
 * <p>A piece on layer kind 0, flag 1, index 8 at row 4 is always refused. Otherwise entry
 * requires the blocker type to equal {@link #targetType} and the unit's events to allow it.</p>
 */
public class ConditionalTrigger extends Command {
    /** The tile type this connection is for. */
    public final byte targetType;

    public ConditionalTrigger(byte targetType) {
        this.targetType = targetType;
    }

    /**
     * Returns false for a piece on layer kind 0, flag 1, index 8 at row 4; otherwise returns
     * whether {@code blockerType} equals {@link #targetType} and the unit's events allow the piece.
     */
    @Override
    public final boolean canEnter(BoardPiece piece, ActiveEntry unit, byte blockerType) {
        // This one cell (layer kind 0, flag 1, index 8, row 4) is refused before the type check,
        // whatever the blocker type.
        if (piece.getLayer().layer == 0 && piece.getLayer().idLow == 1 && piece.getLayer().idHigh == 8 && piece.getRow() == 4) {
            return false;
        }
        // The events check runs only when the blocker type matches, and always with both flags
        // false.
        return blockerType == this.targetType
                ? unit.renderer.scheduleActionEvents(piece, false, false) : false;
    }
}
