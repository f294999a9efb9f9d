package app.game;

import java.nio.ByteBuffer;

/**
 * Packet assigning {@link Direction} bindings to a unit, or globally when
 * the target id is -1.
 */
public final class TargetBindingRecord extends PacketReader
{
    public int targetID;
    public Direction[] bindings;

    public TargetBindingRecord(CompressedSession layer, ByteBuffer data)
    {
        super(layer, data);
    }

    @Override
    public final void read()
    {
        targetID = readInt();
        // Any byte other than 1 counts as not-player.
        boolean player = (readUnsignedByte()) == 1;
        // The count is an unsigned byte, 0 to 255; zero leaves an empty array.
        this.bindings = new Direction[readUnsignedByte()];

        for (int m = 0; m < bindings.length; m++)
        {
            byte dirIdx = readByte();

            for (Direction d : Direction.ALL)
            {
                // Match both the code and the player flag; no match leaves null.
                if (d.code == dirIdx
                 && d.forPlayer == player)
                {
                    this.bindings[m] = d;
                    break;
                }
            }
        }
    }

    @Override
    public final void apply()
    {
        // Id -1 sends the bindings to the gesture tracker and skips the unit lookup.
        if (targetID == -1)
        {
            GestureTracker.INSTANCE.enqueue(bindings);
            return;
        }
        ActiveEntry agent = getHandler().worldState
         .findUnit(targetID);

        // An unknown unit id drops the bindings silently.
        if (agent == null)
        {
            return;
        }
        agent.renderer.enqueueActions(bindings);
    }
}
