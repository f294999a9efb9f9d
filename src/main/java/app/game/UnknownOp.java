package app.game;

import java.util.Arrays;

/**
 * A battle op whose handling the client's sources do not hold (27 of OpReader's codes). OpReader
 * still reads its payload, so the ops after it in the packet stay in step, and the op keeps its
 * kind code, so the checks for a kind (MemberListPacket: kind 84) still see it. Run on the board,
 * it only logs that it did nothing.
 */
public final class UnknownOp extends Tile {
    public static final Logger2 LOG = LoggerFactory.getLogger(UnknownOp.class);

    public final byte kind;
    public final Object[] payload;

    public UnknownOp(byte kind, Object... payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final byte getKind() {
        return this.kind;
    }

    @Override
    public final void spawnEntity(Context4 unit, Context4 otherUnit, boolean firstFlag, boolean secondFlag, short value,
            boolean thirdFlag, Board board, Combatant combatant) {
        LOG.warn("battle op " + this.kind + " " + Arrays.deepToString(this.payload) + " has no handler");
    }
}
