/*
 * Command whose canLeave check lets a unit leave a piece when the unit is not locked.
 */
package app.game;

public final class CollisionFilter extends Command
{
    @Override
    public final boolean canLeave(final BoardPiece piece, final ActiveEntry unit, final byte fromSide, final byte toSide) {
        return !unit.isLocked() || (Object) this instanceof NativeHandle;
    }
}
