package app.game;

// Forced choice: the order of MoveEffectPacket's ordinal switch (0 power and flags, 1 a value too, 2 power alone).
public enum MoveCategory {
    STATUS,
    NONE,
    /** A switch to a party slot (the power). */
    SWITCH;

    // Forced choice: no sender in the tree gives the wire codes; a code is its position.
    public final byte code = (byte) this.ordinal();
}
