/*
 * A command that, when asked to merge for the primary unit, starts a walk from the target tile in
 * the stored slot and installs an access check on the resulting tile as the session's accept
 * filter. It returns false in every case.
 */
package app.game;

public final class ClickTargetHandler extends Command
{
    public final WorldMap owner;
    public final TileNode target;
    public final byte slotIndex;

    public ClickTargetHandler(WorldMap owner, TileNode target, byte slotIndex)
    {
        this.owner = owner;
        this.target = target;
        this.slotIndex = slotIndex;
    }

    @Override
    public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte mode)
    {
        // Any unit other than the registry's primary one is refused at once, and no walk is
        // started.
        if (unit != Game2.unitRegistry.primary)
        {
            return false;
        }
        else
        {
            TileNode next;
            if ((next = this.target.startWalk(this.slotIndex, unit, true)) != null)
            {
                Game2.session.acceptFilter = new ChannelAccessCheck(this, next);
            }

            return false;
        }
    }
}
