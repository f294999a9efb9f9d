/*
 * Base packet with an opcode fixed at construction and mutable flags; the no-argument constructor
 * gives opcode 1 and flags 0.
 */
package app.game;

public abstract class PacketBase
{

    public final int opcode;
    public int flags;

    public PacketBase()
    {
        this.opcode = 1;
    }

    public PacketBase(int opcode, int flags)
    {
        this.opcode = opcode;
        this.flags = flags;
    }

    @Override
    public final String toString()
    {
        // flags prints as at least two uppercase hex digits, so 10 gives "0x0A".
        return String.format("[%s] 0x%02X %s", ModeCodes.modeToString(opcode), flags, getClass().getSimpleName());
    }

}
