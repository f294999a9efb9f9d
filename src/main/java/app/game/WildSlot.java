package app.game;

/**
 * The side of a wild encounter: wild units with no trainer, so it has no name of its own (the
 * battle texts pick their wild variant for it instead).
 */
public final class WildSlot extends Status {

    public WildSlot(byte slot) {
        super(slot);
    }

    @Override
    public final EntityKind getStatTable() {
        return EntityKind.WILD;
    }

    @Override
    public final String getKey() {
        return "";
    }

    @Override
    public final String getName() {
        return "";
    }
}
