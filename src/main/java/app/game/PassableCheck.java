/*
 * Lets a piece be left only when the unit is locked, returning isLocked unchanged.
 */
package app.game;

public class PassableCheck extends Command
{
    @Override
    public final boolean canLeave(BoardPiece piece, ActiveEntry unit, byte first, byte second)
    {
        return unit.isLocked() ? true : false;
    }
}
