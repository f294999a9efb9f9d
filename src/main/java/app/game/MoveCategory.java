package app.game;

// Forced choice: the order of MoveEffectPacket's ordinal switch (0 power and flags, 1 a value too).
public enum MoveCategory {
    STATUS,
    NONE;

    // Forced choice: no sender in the tree gives the wire codes; a code is its position.
    public final byte code = (byte) this.ordinal();
}
