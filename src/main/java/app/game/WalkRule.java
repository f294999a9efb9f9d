/*
 * Decides whether a unit may leave a piece toward a given edge, and whether a timed overlay may be
 * placed on the piece. canLeave maps the edge to a walk direction, refuses two layer id patterns,
 * and otherwise lets the unit's renderer schedule the walk and report the result. canPlace depends
 * on the piece's helper and on mSkipChecks.
 */
package app.game;

public class WalkRule extends Command {
    public final boolean mSkipChecks;
    public final boolean mBypassChecks;

    public WalkRule( boolean skipChecks, boolean bypassChecks ) {
        this.mSkipChecks = skipChecks;
        this.mBypassChecks = bypassChecks;
    }

    @Override
    public boolean canLeave( BoardPiece piece, ActiveEntry unit, byte edge, byte detail ) {
        Direction action;
        // Edge 0 walks down, 1 up and 3 right; 2 and any other value fall through to walk_left.
        switch (edge) {
            case 0:
                action = Direction.walk_down;
                break;
            case 1:
                action = Direction.walk_up;
                break;
            case 2:
            default:
                action = Direction.walk_left;
                break;
            case 3:
                action = Direction.walk_right;
        }

        // Refuses a living piece on layer 1 with idLow 76 and idHigh from 35 to 39 inclusive.
        if (piece.isAlive() && piece.getLayer().layer == 1 && piece.getLayer().idLow == 76 && piece.getLayer().idHigh >= 35 && piece.getLayer().idHigh <= 39) {
            return false;
        } else if (piece.getLayer().layer == 0 && piece.getLayer().idLow == 30 && piece.getLayer().idHigh == 0) {
            return false;
        } else {
            // Both flags are passed through, and the scheduler's result becomes the answer.
            return unit.renderer.scheduleActionEvents( piece, this.mSkipChecks, this.mBypassChecks, new Direction[]{action} );
        }
    }

    @Override
    public final boolean canPlace( BoardPiece piece, ActiveEntry unit, boolean immediate ) {
        // Placement succeeds only with a helper that has overlay frames and mSkipChecks set. The
        // overlay is added only when pruneEffects returns false.
        if (piece.getHelper() != null && piece.getHelper().fallbackFrames != null && this.mSkipChecks) {
            if (!piece.pruneEffects()) {
                piece.addEffect( new TimedOverlay( piece.getLayer(), piece, piece.getHelper(), immediate, false, false ) );
            }

            return true;
        } else {
            return false;
        }
    }
}
